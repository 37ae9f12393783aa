package com.garrilix.common.helper

import android.view.Gravity
import android.widget.Toast
import com.garrilix.common.app.AppConfig
import unnamed.ToastUtil

object ToastHelper {
    /** A short toast; nothing for null or empty text. */
    @JvmStatic
    fun show(msg: String?) {
        // Null and "" are dropped here, before ToastUtil is reached.
        if (!msg.isNullOrEmpty()) ToastUtil.show(msg)
    }

    /** A toast, centred on screen when [center], shown long when [long]. */
    @JvmStatic
    fun show(msg: String?, center: Boolean, long: Boolean) {
        if (msg.isNullOrEmpty()) return
        // Toast needs a Looper thread, so call this from the main thread; the application context
        // keeps it independent of any screen.
        Toast.makeText(AppConfig.appContext, msg, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).apply { if (center) setGravity(Gravity.CENTER, 0, 0) }.show()
    }
}
