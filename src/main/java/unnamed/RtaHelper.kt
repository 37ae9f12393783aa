package unnamed

import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.network.Api

/** Asks the backend whether this device is an RTA target; the answer (null on failure) goes to the listener. */
class RtaHelper(private val listener: GmAdHelper.AdListener) {
    fun requestRta() {
        // Sent with no query parameters.
        Api.get("rta/target", null, RtaIsTargetBean::class.java, object : Api.Callback<RtaIsTargetBean> {
            override fun onSuccess(data: RtaIsTargetBean?) = listener.onRtaResult(data)
            // A failure reaches the listener as null, the same as a success with no body.
            override fun onError(code: Int, msg: String?) = listener.onRtaResult(null)
        })
    }
}
