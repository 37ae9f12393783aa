package com.brivalio.v.show.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ToastUtil

/** Binds a phone number to the user: the backend texts a code, the code confirms the number. */
class SMSVerificationViewModel : BaseViewModel() {
    private val bindResult = MutableLiveData<Boolean>()
    private val countdown = MutableLiveData<Boolean>()

    /** true once the phone is bound (a refusal is only toasted). */
    fun bindPhoneResult(): LiveData<Boolean> = bindResult

    /** true when a code was sent: the send button waits before the next one. */
    fun countdownEvent(): LiveData<Boolean> = countdown

    /**
     * Only a success sets countdown. A failure toasts the backend's message and leaves countdown
     * unchanged.
     */
    fun requestSmsCode(phone: String) =
        request<Any>(true, "sms/send_code", mapOf("phone" to phone), { ToastUtil.showToast(it) }) { countdown.value = true }

    /**
     * bindResult is only ever set to true. A refused code shows up as a toast and nothing else.
     */
    fun bindPhone(phone: String, code: String) =
        request<Any>(true, "user/bind_phone", mapOf("phone" to phone, "code" to code), { ToastUtil.showToast(it) }) { bindResult.value = true }
}
