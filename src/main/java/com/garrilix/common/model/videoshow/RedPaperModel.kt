/*
 * Holds the withdraw/info answer: balances and conversion rates as strings, the two lists of
 * withdraw options, and the flags for account binding and verification. Fields the answer leaves
 * out keep their initial values, so the lists are then empty rather than null.
 */
package com.garrilix.common.model.videoshow

/** Balances and withdraw options (withdraw/info): red paper (gold) and gold ingot (yb) amounts. */
class RedPaperModel {
    class Result {
        var lList: LList = LList()
        var isVerifyCaptcha = false
        var userYbNum = "0"
        var ybToYuan = "0"
        var ybGuiZeUrl = ""
        var payNum1 = 0
        var payNum2 = 0
        var yzsm: String? = null
        var goldToYuan = "0"
        var userGoldNum = "0"
        var glGuiZeUrl = ""
        var tiXianTaDayNum = 0
        var sjtxSwitch = false
        var sjtxToday = false
        var bindWx = false
        var bindZfb = false

        class LList {
            var userYbList: List<UserYb> = emptyList()
            var userGoldList: List<UserGold> = emptyList()

            /**
             * Every constructor parameter has a default, so these data classes can be built with
             * no arguments. Their equality compares all fields, select included.
             */
            data class UserYb(
                var id: String = "", var money: Double = 0.0, var captchaId: String = "", var verifyMode: String = "",
                var isVerifyPhone: Int = 0, var isBig: Boolean = false, var select: Boolean = false
            )

            data class UserGold(
                var withdrawId: String = "", var type: String = "", var money: Double = 0.0, var showMoney: Boolean = true,
                var explText: String = "", var isVerifyPhone: Int = 0, var captchaId: String = "", var verifyMode: String = "",
                var dayVideo: Int = 0, var needVideo: Int = 0, var isBig: Boolean = false, var select: Boolean = false
            )
        }
    }
}
