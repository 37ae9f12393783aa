package com.garrilix.common.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View

/** A plain dialog around a content view (the withdraw safety-check explanation). */
class VerifyDialog(activity: Activity, cancelable: Boolean) : Dialog(activity) {
    init {
        setCancelable(cancelable)
    }

    /**
     * Both setters replace the whole content view; the last call wins.
     */
    fun setDialogView(view: View) = setContentView(view)

    fun setCustomView(view: View) = setContentView(view)
}
