/*
 * Shows the seven-day sign-in popup through XPopup and reports back to the caller. The shared
 * instance holds one permission launcher, which a fragment must register first. showSignIn then
 * builds a SignInPopup. Its success callback passes 1 and may request the notification permission,
 * and its close hook passes 3.
 */
package com.brivalio.v.show.signin

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.brivalio.v.show.R
import com.garrilix.common.bean.NewerSevenSignInBean
import com.garrilix.common.network.Api
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ToastUtil

/**
 * The seven-day sign-in popup. Results: 1 = signed today, 3 = popup closed. With remind, a
 * successful sign-in asks for the notification permission of the daily sign-in reminder.
 */
class SignInHelper private constructor() {
    private var permissionLauncher: ActivityResultLauncher<String>? = null

    /** Must run before [fragment] is started. */
    fun registerPermissionLauncher(fragment: Fragment) {
        // Each call replaces the stored launcher with one tied to the new fragment; the grant
        // result is ignored.
        permissionLauncher = fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) { }
    }

    fun showSignIn(activity: Activity, fragment: Fragment, bean: NewerSevenSignInBean, remind: Boolean, result: (Int) -> Unit) {
        // Touching outside does not close the popup. A successful sign-in calls result(1) and then
        // dismisses, which also triggers result(3), so the caller sees 1 followed by 3.
        XPopup.Builder(activity).dismissOnTouchOutside(false).asCustom(SignInPopup(activity, bean) {
            result(1)
            // No request is made below API 33, where POST_NOTIFICATIONS is not a runtime
            // permission. None is made either when the permission is already granted, when the
            // fragment is detached, or when no launcher was registered.
            if (remind && fragment.isAdded && Build.VERSION.SDK_INT >= 33 &&
                activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
            ) permissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
        }.also { it.onClosed = { result(3) } }).show()
    }

    @SuppressLint("ViewConstructor")
    private class SignInPopup(activity: Activity, private val bean: NewerSevenSignInBean, private val onSigned: () -> Unit) :
        CenterPopupView(activity) {
        var onClosed: () -> Unit = {}

        override fun getImplLayoutId() = R.layout.dialog_drama_sign_in

        override fun onCreate() {
            super.onCreate()
            // The !! lookups require these ids in the popup layout. Each day cell has zero width
            // and weight 1, so the seven cells share the row equally.
            val days = findViewById<LinearLayout>(R.id.ll_days)!!
            for (day in 1..7) {
                days.addView(TextView(context).apply {
                    gravity = Gravity.CENTER
                    // Day n shows moneys[n-1]; a missing list or entry leaves the amount blank, so
                    // with five amounts days 6 and 7 show none.
                    text = "第${day}天\n${bean.moneys?.getOrNull(day - 1) ?: ""}"
                    // Marks days up to the current one: with bean.day 3, days 1 and 2 are marked,
                    // and day 3 is also marked once signed_today is true.
                    isSelected = day < bean.day || (day == bean.day && bean.signed_today)
                    setTextColor(if (isSelected) 0xFFFD9259.toInt() else 0xFF999999.toInt())
                }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            }
            val sign = findViewById<TextView>(R.id.tv_sign)!!
            if (bean.signed_today) sign.setText(R.string.drama_sign_done)
            sign.setOnClickListener { if (!bean.signed_today) sign() else dismiss() }
            findViewById<View>(R.id.iv_close)!!.setOnClickListener { dismiss() }
        }

        private fun sign() {
            Api.post("drama/sign/do", null, NewerSevenSignInBean::class.java, object : Api.Callback<NewerSevenSignInBean> {
                override fun onSuccess(data: NewerSevenSignInBean?) {
                    // The toast amount comes from the bean shown, not from the response. On error
                    // the popup stays open for another try.
                    ToastUtil.show("签到成功，获得${bean.money ?: ""}元")
                    onSigned()
                    dismiss()
                }

                override fun onError(code: Int, msg: String) = ToastUtil.show(msg)
            })
        }

        override fun onDismiss() {
            super.onDismiss()
            onClosed()
        }
    }

    companion object {
        private val INSTANCE by lazy { SignInHelper() }

        fun instance() = INSTANCE
    }
}
