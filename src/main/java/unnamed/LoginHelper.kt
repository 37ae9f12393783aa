/*
 * login asks for authorisation with scope snsapi_userinfo. Only errCode 0 with a non-null code
 * reaches the view model; anything else shows a toast.
 */
package unnamed

import android.app.Activity
import com.garrilix.common.app.AppConfig
import com.garrilix.common.app.appViewModel
import signin.WXAPIFactory

/** WeChat sign-in: the authorisation code goes to appViewModel.wxCode, where the withdraw screens take it. */
class LoginHelper {
    fun login(activity: Activity?) {
        // Without an activity, the application context is used.
        WXAPIFactory.createWXAPI(activity ?: AppConfig.appContext, WX_APP_ID).sendAuthReq("snsapi_userinfo", "login") { errCode, code ->
            if (errCode == 0 && code != null) appViewModel.wxCode.value = code else ToastUtil.show("微信授权失败")
        }
    }

    fun loginWeChat(activity: Activity?) = login(activity)

    companion object {
        const val WX_APP_ID = "YOUR_WX_APP_ID"
        val instance = LoginHelper()
        fun get() = instance
    }
}
