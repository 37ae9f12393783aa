/*
 * Drives the cash-out page through server requests. Every balance fetch goes through loadRedPaper,
 * which publishes its result on the app-wide redPaperEvent rather than on a field here, so
 * observers of that event see the new balance. The reward-video and interstitial rewards publish
 * their packet to redPaperResult or circleRedBean first and then refetch the balance.
 */
package com.brivalio.v.show.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.app.appEvents
import com.garrilix.common.bean.HomeCircleRedBean
import com.garrilix.common.bean.NewGetRedPaperModel
import com.garrilix.common.bean.userbean.MeFragmentResult
import com.garrilix.common.model.videoshow.RedPaperModel
import com.google.gson.JsonObject
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AdManager
import unnamed.AppPreferences
import unnamed.ToastUtil

/** The cash-out page: balances (to appEvents().redPaperEvent), the user's profile and the page's red packets. */
class WithdrawDepositViewModel : BaseViewModel() {
    val circleRedBean = MutableLiveData<HomeCircleRedBean>()
    val redPaperResult = MutableLiveData<NewGetRedPaperModel.Result>()
    val userInfo = MutableLiveData<MeFragmentResult>()
    /** true: red-paper balance shown, false: gold ingots. */
    val redPaperMode = MutableLiveData(true)
    val balanceValue = MutableLiveData<String>()
    val balanceText = MutableLiveData<String>()
    val balanceTitle = MutableLiveData<String>()
    val goldRuleUrl = MutableLiveData<String>()
    val ybRuleUrl = MutableLiveData<String>()
    val nickname = MutableLiveData<String>()
    val idText = MutableLiveData<String>()

    /**
     * A failure message is toasted. On success the shared event's value is replaced, so every
     * observer of redPaperEvent gets the new balance.
     */
    fun loadRedPaper() = request<RedPaperModel.Result>(false, "withdraw/info", fail = { ToastUtil.show(it) }) {
        appEvents().redPaperEvent.value = it
    }

    /**
     * Both aliases fetch the same withdraw/info data as loadRedPaper.
     */
    fun loadWithdrawInfo() = loadRedPaper()

    fun loadBalance() = loadRedPaper()

    fun loadUserInfo() = request<JsonObject>(false, "user/info") {
        // user_id is read without a null check, unlike nickname, so the response must carry it as
        // a number.
        AppPreferences.putInt("KEY_USER_ID", it.get("user_id").asInt)
        idText.value = "ID: " + AdManager.getInstance().userId
        // A missing nickname becomes an empty name, and the second User argument is passed as
        // null.
        userInfo.value = MeFragmentResult(MeFragmentResult.User(it.get("nickname")?.asString ?: "", null))
    }

    /** A finished reward video gives a red packet. */
    fun refreshAfterReward() = request<NewGetRedPaperModel.Result>(true, "red/video", fail = { ToastUtil.show(it) }) {
        redPaperResult.value = it
        // The balance is refetched only after the packet result is published, so the packet
        // appears before the total changes.
        loadRedPaper()
    }

    /** A watched interstitial gives a gold-ingot red packet. */
    fun updateEcpm(ecpm: String?) = request<HomeCircleRedBean>(true, "red/circle", mapOf("ecpm" to (ecpm ?: ""))) {
        // The circle packet is published before the balance is refetched. A null ecpm was sent as
        // an empty string, so the request always carries the parameter.
        circleRedBean.value = it
        loadRedPaper()
    }
}
