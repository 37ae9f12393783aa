/*
 * Loads the channel list with a GET and publishes its tap_list through LiveData.
 */
package com.brivalio.v.show.tool.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.videoshow.NewsTypeNameModel
import com.garrilix.common.network.Api
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ToastUtil

/** The news channels, from the backend. */
class ToolMainViewModel : BaseViewModel() {
    val tapListLiveData = MutableLiveData<List<NewsTypeNameModel.Result.Tap>>()

    fun requestNewsTypeNames() {
        Api.get("news/type_names", null, NewsTypeNameModel.Result::class.java, object : Api.Callback<NewsTypeNameModel.Result> {
            override fun onSuccess(data: NewsTypeNameModel.Result) {
                tapListLiveData.value = data.tap_list
            }

            // On failure only a toast shows; the LiveData keeps its previous value, so observers
            // receive no update.
            override fun onError(code: Int, msg: String?) {
                ToastUtil.showToast(msg)
            }
        })
    }
}
