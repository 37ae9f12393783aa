package com.brivalio.v.show.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.drama.DramaCircleRedBean
import com.garrilix.common.bean.drama.DramaRedBean
import com.garrilix.common.network.Api
import com.garrilix.common.network.Resource
import com.garrilix.common.network.Status
import unnamed.ToastUtil

/**
 * Reward steps of the drama dialogs. A watched reward video opens a red packet on the backend
 * (answer with getRedId true and its red_id); the dialog then claims it, for gold ([submitRed])
 * or for episodes ([unlockRed]).
 */
class DramaRedViewModel {
    val dataStatus = MutableLiveData<Resource<DramaCircleRedBean>>()
    val redBean = MutableLiveData<DramaRedBean?>()
    val redResult = MutableLiveData<DramaRedBean?>()

    /** Texts of the circle red-packet dialog. */
    fun loadData() {
        // LOADING is set before the request; exactly one of ERROR or SUCCESS follows it.
        dataStatus.value = Resource(Status.LOADING)
        // An error gives ERROR without a toast, because fail is given.
        Api.get("drama/circle_red", null, DramaCircleRedBean::class.java,
            callback<DramaCircleRedBean>({ dataStatus.value = Resource(Status.ERROR) }) { dataStatus.value = Resource(Status.SUCCESS, it) })
    }

    /** Circle red packet: red_id "0" opens one after a reward video, another id claims it. */
    fun submitRed(type: String, ecpm: String, redId: String, adEcpm: String) = red(redBean, type, ecpm, redId, adEcpm)

    /** Unlock reward video watched: opens a red packet to claim with [unlockRed]. */
    fun reportReward(type: String, ecpm: String, redId: String, adEcpm: String, extra: String) =
        red(redResult, type, ecpm, redId, adEcpm, "extra" to extra)

    /** Claims red packet [redId] for the episodes [ids] (comma separated) of drama [dramaId]. */
    fun unlockRed(type: String, ecpm: String, redId: String, extra: String, dramaId: String, ids: String) {
        // Unlike red(), no ad_ecpm is sent here.
        val params = mapOf("type" to type, "ecpm" to ecpm, "red_id" to redId, "extra" to extra, "drama_id" to dramaId, "ids" to ids)
        Api.post("drama/unlock", params, DramaRedBean::class.java, callback<DramaRedBean> { redResult.value = it })
    }

    private fun red(target: MutableLiveData<DramaRedBean?>, type: String, ecpm: String, redId: String, adEcpm: String, vararg more: Pair<String, String>) {
        // Extra pairs come after the fixed ones; with a duplicate key mapOf keeps the last value,
        // so an extra pair would override a fixed one.
        val params = mapOf("type" to type, "ecpm" to ecpm, "red_id" to redId, "ad_ecpm" to adEcpm, *more)
        // On error only a toast is shown; target keeps its value.
        Api.post("drama/red", params, DramaRedBean::class.java, callback<DramaRedBean> { target.value = it })
    }
}

/** Api callback on the main thread; an error is shown as a toast unless [fail] is given. */
internal fun <T> callback(fail: ((String) -> Unit)? = null, ok: (T?) -> Unit): Api.Callback<T> = object : Api.Callback<T> {
    // A null body is passed on as null, not treated as an error.
    override fun onSuccess(data: T?) = ok(data)
    override fun onError(code: Int, msg: String) {
        // The error code is dropped; only the message reaches fail or the toast.
        if (fail != null) fail(msg) else ToastUtil.show(msg)
    }
}
