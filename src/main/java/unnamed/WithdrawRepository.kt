/*
 * Sends withdraw and YiDun verification requests through Api.post. Each answer goes to the
 * DataCallback tagged with the ordinal of a ModelRequestType, so a single callback can tell the
 * requests apart. Failures pass on only the message; the error code is dropped.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.garrilix.common.bean.WithdrawResult
import com.garrilix.common.bean.YIDunAuthBean
import com.garrilix.common.bean.YiDunVerifyErrorBean
import com.garrilix.common.constant.ModelRequestType
import com.garrilix.common.model.videoshow.YiDunVerifyModel
import com.garrilix.common.network.Api
import java.lang.reflect.Type

/** Withdraw and verification requests of WithdrawBaseViewModel; answers go to [callback] with their request type. */
class WithdrawRepository(private val activity: FragmentActivity?, private val callback: DataCallback<Any>) {
    /**
     * Null parameter values are sent as empty strings, so a missing captcha id is posted as "". T
     * is the answer's type, given again as a reflective Type for parsing.
     */
    private fun <T : Any> post(path: String, params: Map<String, String?>, type: Type, requestType: Int) {
        Api.post(path, params.mapValues { it.value ?: "" }, type, object : Api.Callback<T> {
            override fun onSuccess(data: T?) = callback.onLoadDataSuccess(data, requestType)
            override fun onError(code: Int, msg: String) = callback.onRequestError(msg, requestType)
        })
    }

    /**
     * The answer arrives tagged with the NEW_TI_XIAN_MODEL ordinal.
     */
    fun withdraw(money: String, withdraw_id: String, type: String, prepay: String, pay_type: String) =
        post<WithdrawResult>("withdraw/submit", mapOf("money" to money, "withdraw_id" to withdraw_id, "type" to type, "prepay" to prepay, "pay_type" to pay_type),
            WithdrawResult::class.java, ModelRequestType.NEW_TI_XIAN_MODEL.ordinal)

    fun recordVerifyError() =
        post<YiDunVerifyErrorBean.Result>("yidun/err_record", emptyMap(), YiDunVerifyErrorBean.Result::class.java, ModelRequestType.NEW_YI_DUN_VERIFY_ERROR_MODEL.ordinal)

    /**
     * Captcha answers and one-click answers share the NEW_YI_DUN_VERIFY_MODEL tag, so the tag
     * alone does not show which of the two answered.
     */
    fun verifyCaptcha(validate: String, captchaId: String?) =
        post<YiDunVerifyModel.Result>("yidun/verify", mapOf("validate" to validate, "captcha_id" to captchaId), YiDunVerifyModel.Result::class.java, ModelRequestType.NEW_YI_DUN_VERIFY_MODEL.ordinal)

    fun oneClickBind(token: String, accessToken: String) =
        post<YIDunAuthBean.Result>("yidun/oneclick", mapOf("token" to token, "access_token" to accessToken), YIDunAuthBean.Result::class.java, ModelRequestType.NEW_YI_DUN_VERIFY_MODEL.ordinal)
}
