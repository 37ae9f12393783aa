/*
 * Fetches the permission page's text with a GET and publishes it through LiveData for the page to
 * observe.
 */
package com.brivalio.v.show.tool.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.userbean.PermissionSettingBean
import com.garrilix.common.network.Api
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The permission page's explanation, from the backend (null when it cannot be had). */
class PermissionSettingViewModel : BaseViewModel() {
    val permissionSetting = MutableLiveData<PermissionSettingBean?>()

    fun requestPermissionSetting() {
        Api.get("app/permission_setting", null, PermissionSettingBean::class.java, object : Api.Callback<PermissionSettingBean?> {
            override fun onSuccess(data: PermissionSettingBean?) {
                permissionSetting.value = data
            }

            // A failure also publishes null, the same as a success that carries null data, so
            // observers cannot tell the two apart.
            override fun onError(code: Int, msg: String?) {
                permissionSetting.value = null
            }
        })
    }
}
