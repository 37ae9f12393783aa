package com.brivalio.v.show.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.garrilix.common.bean.NewerSevenSignInBean
import com.garrilix.common.bean.drama.DramaHomeBean
import com.garrilix.common.bean.drama.DramaRedPacketBean
import com.garrilix.common.bean.drama.DramaRtaBean
import com.garrilix.common.network.Api
import com.garrilix.mvvm.room.manager.DatabaseManager
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DPDramaModel
import unnamed.DPInitEvent
import unnamed.TaskExecutor
import unnamed.UiTask

/** State of the drama home tab: the catalogue pages (content SDK), the watch history (app.db), the rest from the backend. */
class DPDramaViewModel2 : BaseViewModel() {
    /** One loaded catalogue page; a refresh replaces the grid, otherwise it is appended. */
    class PageResult(val isSuccess: Boolean, val isRefresh: Boolean, private val items: List<DPDramaModel>) {
        /**
         * Empty whenever isSuccess is false.
         */
        fun list() = items
    }

    private val history = MutableLiveData<List<DPDrama>?>()
    private val page = MutableLiveData<PageResult?>()
    private val sdkInit = MutableLiveData<Boolean>()
    private val home = MutableLiveData<DramaHomeBean?>()
    private val rta = MutableLiveData<DramaRtaBean?>()
    private val signIn = MutableLiveData<NewerSevenSignInBean?>()
    private val redPacket = MutableLiveData<DramaRedPacketBean?>()
    /**
     * The last page delivered successfully, 0 before any. A failure leaves it unchanged, so the
     * next load-more retries the same page.
     */
    private var pageNo = 0

    init {
        // EventBus holds the subscriber until it is unregistered; onCleared does that so the
        // cleared model is released.
        EventBus.getDefault().register(this)
    }

    fun historyLiveData(): LiveData<List<DPDrama>?> = history
    fun pageLiveData(): LiveData<PageResult?> = page
    fun sdkInitLiveData(): LiveData<Boolean> = sdkInit
    fun homeLiveData(): LiveData<DramaHomeBean?> = home
    fun rtaLiveData(): LiveData<DramaRtaBean?> = rta
    fun signInLiveData(): LiveData<NewerSevenSignInBean?> = signIn
    fun redPacketLiveData(): LiveData<DramaRedPacketBean?> = redPacket
    fun pageSize() = 10

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDPInitEvent(event: DPInitEvent) {
        // Posted by the content SDK's initialisation; refreshDramaHome does not wait for it.
        sdkInit.value = event.isSuccess
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }

    /** The first page of the last watched dramas. */
    fun loadHistory() {
        // postValue may be called from any thread. The limit is pageSize(), so at most 10 entries.
        TaskExecutor.execute(UiTask { history.postValue(DatabaseManager.getDatabase().getHistoryDao().latest(pageSize())) })
    }

    /** Page 1 when [isRefresh], else the page after the last loaded one; cells alternate left/right. */
    fun refreshDramaHome(isRefresh: Boolean) {
        // E.g. after pages 1 and 2, load-more asks for 3; a refresh asks for 1 again.
        val next = if (isRefresh) 1 else pageNo + 1
        DPSdk.factory().requestAllDrama(next, pageSize(), dramas({ list ->
            pageNo = next
            // Absolute index of the page's first item, e.g. page 3 of 10 starts at 20. Parity then
            // follows the item's position in the whole grid, not within the page.
            val first = (next - 1) * pageSize()
            page.value = PageResult(true, isRefresh, list.mapIndexed { i, d -> DPDramaModel(d, (first + i) % 2) })
        }, { page.value = PageResult(false, isRefresh, emptyList()) }))
    }

    fun refreshHomeInfo() {
        Api.get("drama/home", null, DramaHomeBean::class.java, callback<DramaHomeBean> { home.value = it })
    }

    /** Pull to refresh: the home info first, then the first catalogue page. */
    fun requestHome() {
        // The first lambda is the error path, so the catalogue is refreshed even when the home
        // call fails. A null answer also clears home.
        Api.get("drama/home", null, DramaHomeBean::class.java, callback<DramaHomeBean>({ refreshDramaHome(true) }) {
            home.value = it
            refreshDramaHome(true)
        })
    }

    fun checkRta() {
        // An error clears rta without a toast, so observers see the same state as "no offer".
        Api.get("drama/rta", null, DramaRtaBean::class.java, callback<DramaRtaBean>({ rta.value = null }) { rta.value = it })
    }

    /** The sign-in offer of today, null once signed. */
    fun loadSignPop() {
        // Errors clear the offer without a toast, like a day already signed.
        Api.get("drama/sign", null, NewerSevenSignInBean::class.java, callback<NewerSevenSignInBean>({ signIn.value = null }) { signIn.value = it })
    }

    /** After the drama reward video: takes the new-user red packet (null when there is none). */
    fun refreshPage() {
        // Errors clear the packet without a toast, so observers treat it as none.
        Api.post("drama/red_packet", null, DramaRedPacketBean::class.java, callback<DramaRedPacketBean>({ redPacket.value = null }) { redPacket.value = it })
    }

    private fun dramas(ok: (List<DPDrama>) -> Unit, fail: () -> Unit) = object : IDPWidgetFactory.DramaCallback {
        override fun onError(code: Int, msg: String?) = fail()
        // A null list counts as an empty success, not as an error.
        override fun onSuccess(list: List<DPDrama>?) = ok(list.orEmpty())
    }
}
