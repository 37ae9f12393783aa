// Stand-in for JetpackMvvm: debug logging under the library's tag.
package me.hgj.jetpackmvvm.util

import android.util.Log

object LogUtils {
    private const val TAG = "JetpackMvvm"

    fun debugInfo(message: String) {
        Log.d(TAG, message)
    }
}
