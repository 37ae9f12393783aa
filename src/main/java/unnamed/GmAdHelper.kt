package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.garrilix.common.bean.RtaIsTargetBean

/** Main-thread handler that hands its messages to a [HandlerCallback]. */
class GmAdHelper(private val callback: HandlerCallback) : Handler(Looper.getMainLooper()) {
    /**
     * Runs on the main looper, so the callback may touch views.
     */
    override fun handleMessage(msg: Message) {
        callback.handleMsg(msg)
    }

    /** Hears the answer of an [RtaHelper] request. */
    interface AdListener {
        fun onRtaResult(rtaIsTargetBean: RtaIsTargetBean?)
    }
}
