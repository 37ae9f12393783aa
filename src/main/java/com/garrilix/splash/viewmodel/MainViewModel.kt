package com.garrilix.splash.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.UpdateBean
import com.garrilix.common.network.Api
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The main screen's data: the update offer and the task red point (the badge count). */
class MainViewModel : BaseViewModel() {
    private val update = MutableLiveData<UpdateBean?>()

    fun updateInfo(): LiveData<UpdateBean?> = update

    /** Asks for a version newer than [versionCode]. */
    fun loadData(versionCode: String) {
        Api.get("app/update", mapOf("version" to versionCode), UpdateBean::class.java, object : Api.Callback<UpdateBean?> {
            override fun onSuccess(data: UpdateBean?) {
                // A null answer is posted too, so observers must handle null.
                update.value = data
            }

            // Errors are dropped; the value keeps whatever it held before.
            override fun onError(code: Int, msg: String?) {}
        })
    }

    /** Asks for the number of finished, unclaimed tasks; the answer arrives on the main thread. */
    fun refreshRedPoint() {
        // javaObjectType asks for java.lang.Integer, so the count can arrive as null.
        Api.get("task/red_point", null, Int::class.javaObjectType, object : Api.Callback<Int?> {
            override fun onSuccess(data: Int?) {
                // A null count is posted as 0.
                appViewModel().badgeEvent.value = data ?: 0
            }

            override fun onError(code: Int, msg: String?) {}
        })
    }
}
