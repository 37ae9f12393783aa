package com.garrilix.common.bean.redenvelope

/** An envelope of the red-envelope group: its sender and whether it was received. */
class HongBaoBean(val hongbao_id: String = "", val name: String? = null, val received: Boolean = false)

/** Answer of envelope/list: the user's gold and the group's latest envelopes. */
class EnvelopeGroupBean(val gold: Long = 0, val list: List<HongBaoBean> = emptyList())

/** What a tapped envelope holds: 0 gold, 1 cash. */
class EnvelopeAwardResultBean(val hongbao_type: Int = 0)

/** A cash envelope's withdrawal: amount, Alipay bound, and the checks it needs. */
class EnvelopeWithdrawInfoBean(val money: String = "", var bind_zfb: Boolean = false, val tixian_gui_ze: TixianGuiZe = TixianGuiZe())

/**
 * The verify flags are nullable, so null (not given) differs from false. They are vars, so they
 * can change after parsing.
 */
class TixianGuiZe(val captcha_id: String? = null, var is_verify_captcha: Boolean? = null, var is_verify_phone: Boolean? = null, val type: String = "")

/**
 * money is null when the answer has none.
 */
class EnvelopeWithdrawResultBean(val money: String? = null)

/** Gold granted by opening (or doubling) an envelope; [seeVideo] offers doubling it after a video. */
class CouponBean(val gold: Int = 0, val user_gold: Long = 0, var seeVideo: Boolean = false)

/** Answer of envelope/open and envelope/double; every [continue_close_coupon_count]-th closed result shows an ad. */
class GlobBean(val list: CouponBean = CouponBean(), val continue_close_coupon_count: Int = 0)
