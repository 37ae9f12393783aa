package com.brivalio.v.show.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory

/** The dramas shown in the new-user welfare popup. */
class NewPeopleWelfareViewModel {
    private val list = MutableLiveData<List<DPDrama>>()

    fun getList(): LiveData<List<DPDrama>> = list

    /** Loads the first dramas of the catalogue; nothing is shown when none can be had. */
    fun loadData() {
        DPSdk.factory().requestAllDrama(1, 6, object : IDPWidgetFactory.DramaCallback {
            // Errors are ignored: the list keeps its last value, or none before the first success.
            override fun onError(code: Int, msg: String?) {}

            override fun onSuccess(dramas: List<DPDrama>) {
                // An empty answer keeps the earlier value, so observers never receive an empty
                // list.
                if (dramas.isNotEmpty()) list.value = dramas
            }
        })
    }
}
