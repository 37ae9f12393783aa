package com.garrilix.common.app

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.videoshow.DepositSuccessModel
import com.garrilix.common.model.videoshow.RedPaperModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData
import unnamed.UserInfo

/** One-off events of the cash-out page (WithdrawDepositFragment) and the screens that feed it. */
class AppEvents {
    val adTypeChanged = EventLiveData<Int?>()
    val dismissPopupEvent = EventLiveData<Boolean>()
    val switchModeEvent = EventLiveData<Int?>()
    /** The latest balances and withdraw options; the same data as appViewModel.redPaperData. */
    val redPaperEvent: EventLiveData<RedPaperModel.Result> get() = appViewModel.redPaperData
    val paymentRefreshEvent = EventLiveData<Boolean>()
    val refreshBalanceEvent = EventLiveData<Boolean>()
    val userInfoEvent = EventLiveData<UserInfo>()
    val depositSuccessEvent = EventLiveData<DepositSuccessModel.Result>()
    val delayRefreshEvent = EventLiveData<Boolean>()
    /**
     * A plain MutableLiveData, unlike the others here. It hands its latest value again to every
     * new observer.
     */
    val rewardDialogCloseEvent = MutableLiveData<Int>()
}

/**
 * One AppEvents for the app, created on the first appEvents() call.
 */
private val events by lazy { AppEvents() }

fun appEvents(): AppEvents = events
