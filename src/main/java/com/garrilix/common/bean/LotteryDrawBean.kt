package com.garrilix.common.bean

import com.garrilix.common.bean.caige.CaigeRedInfoBean

/**
 * A lottery draw (backend "lottery/draw"): the prize cell [index] in cjData order (-1 before the draw) and the
 * withdrawal of its [money]: the checks still needed and the bound payout accounts. A red-packet prize has [red].
 */
class LotteryDrawBean(
    val index: Int = -1,
    val money: String? = null,
    val withdrawId: String? = null,
    val type: Int = 0,
    var isVerifyPhone: Boolean? = null,
    var isVerifyCaptcha: Boolean? = null,
    var bindZfb: Boolean? = null,
    val bindWx: Boolean? = null,
    val captchaId: String? = null,
    val verifyMode: String? = null,
    val red: CaigeRedInfoBean? = null,
)
