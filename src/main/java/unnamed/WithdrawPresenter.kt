/*
 * Builds the red-envelope group page in code and sends the presenter's requests through Api.post.
 * Each answer passes through one wrapper that drops it once onDestroy has cleared alive, then goes
 * to the view, to the page or to EventBus. The group list is fetched on create and again each time
 * the page becomes visible. createView may run before or after that answer, because both it and
 * show redraw from the cached group. A tapped envelope is remembered for loadAward, and
 * requestWithdrawInfo stores the id that withdraw sends; until it is called, withdraw sends an
 * empty id.
 */
package unnamed

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.garrilix.common.bean.YiDunVerifyErrorBean
import com.garrilix.common.bean.redenvelope.EnvelopeAwardResultBean
import com.garrilix.common.bean.redenvelope.EnvelopeGroupBean
import com.garrilix.common.bean.redenvelope.EnvelopeWithdrawInfoBean
import com.garrilix.common.bean.redenvelope.EnvelopeWithdrawResultBean
import com.garrilix.common.bean.redenvelope.HongBaoBean
import com.garrilix.common.event.YiDunPhoneVerifyEvent
import com.garrilix.common.event.YiDunVerifyEvent
import com.garrilix.common.network.Api
import com.google.gson.JsonObject
import org.greenrobot.eventbus.EventBus

/**
 * The red-envelope group page (envelope/list) and the requests of RedEnvelopesFragment: a tapped envelope's
 * award, its receipt, the cash withdrawal in two steps and the phone / captcha checks. Answers go to [view]
 * (checks as YiDun events); none arrive after [onDestroy].
 */
class WithdrawPresenter(private val activity: Activity, private val view: RedEnvelopeView, bindCallback: AlipayBindCallback) {
    private var alive = true
    private var group: EnvelopeGroupBean? = null
    private var listView: LinearLayout? = null
    private var goldView: TextView? = null
    private var tapped: HongBaoBean? = null
    private var withdrawId = ""

    /**
     * By default a failure toasts the server message; the verification calls pass their own
     * handler, which posts an event instead.
     */
    private fun <T> post(path: String, params: Map<String, String>, type: Class<T>, onFail: (Int, String) -> Unit = { _, m -> ToastUtil.show(m) }, onOk: (T?) -> Unit) =
        Api.post(path, params, type, object : Api.Callback<T> {
            // alive is checked when the answer arrives. A request sent before onDestroy still goes
            // out, but its result is ignored.
            override fun onSuccess(data: T?) { if (alive) onOk(data) }
            override fun onError(code: Int, msg: String) { if (alive) onFail(code, msg) }
        })

    fun onCreate(savedInstanceState: Bundle?) = onVisible()

    fun onVisible() = post("envelope/list", emptyMap(), EnvelopeGroupBean::class.java) { show(it) }

    fun onDestroy() {
        alive = false
    }

    /**
     * Paddings are fixed pixel values.
     */
    fun createView(): View {
        val root = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL; setBackgroundColor(0xFFF2F2F2.toInt()) }
        root.addView(TextView(activity).apply { text = "同城红包群"; textSize = 18f; gravity = Gravity.CENTER; setPadding(0, 30, 0, 30); setBackgroundColor(Color.WHITE) })
        goldView = TextView(activity).apply { setPadding(40, 20, 40, 20) }
        root.addView(goldView)
        listView = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        // The list scrolls inside a ScrollView with width -1 (match parent), height 0 and weight
        // 1, so it fills the height left under the title and the gold line.
        root.addView(ScrollView(activity).apply { addView(listView) }, LinearLayout.LayoutParams(-1, 0, 1f))
        // Draws a group cached by an earlier answer. Before any answer, group is null and show
        // returns at once.
        show(group)
        return root
    }

    private fun show(bean: EnvelopeGroupBean?) {
        // A null answer keeps the previous group, and the page stays unchanged.
        group = bean ?: return
        goldView?.text = "我的金币：${bean.gold}"
        // If the answer arrives before createView, it is only cached here and drawn when
        // createView runs.
        val list = listView ?: return
        // The rows are rebuilt from scratch on every answer, so receiveHongBao's group replaces
        // the old rows.
        list.removeAllViews()
        for (hongBao in bean.list) list.addView(TextView(activity).apply {
            text = "${hongBao.name}的红包\n${if (hongBao.received) "已领取" else "恭喜发财，大吉大利"}"
            setTextColor(Color.WHITE)
            setPadding(40, 30, 40, 30)
            setBackgroundColor(if (hongBao.received) 0xFFF3B2A2.toInt() else 0xFFF4533C.toInt())
            setOnClickListener {
                // A received envelope only toasts. Any other is remembered before the view is
                // told, so a following loadAward uses it.
                if (hongBao.received) ToastUtil.show("红包已领取") else {
                    tapped = hongBao
                    view.onHongBaoClick(hongBao)
                }
            }
        }, LinearLayout.LayoutParams(-1, -2).apply { setMargins(40, 20, 200, 0) })
    }

    /** The award of the last tapped envelope. */
    fun loadAward() {
        // Nothing is sent until an envelope has been tapped.
        val id = tapped?.hongbao_id ?: return
        post("envelope/award", mapOf("hongbao_id" to id), EnvelopeAwardResultBean::class.java) { view.onAwardResultLoaded(it) }
    }

    /** Marks the envelope received; the page shows the group as it is then. */
    fun receiveHongBao(hongBaoId: String) = post("envelope/receive", mapOf("hongbao_id" to hongBaoId), EnvelopeGroupBean::class.java) { show(it) }

    fun requestWithdrawInfo(hongBaoId: String) {
        // The id is stored before the request, so a later withdraw uses it even if this info
        // request fails.
        withdrawId = hongBaoId
        post("envelope/withdraw_info", mapOf("hongbao_id" to hongBaoId), EnvelopeWithdrawInfoBean::class.java) { view.onWithdrawInfoLoaded(it) }
    }

    /** Step "1" applies for the cash of the envelope, step "2" confirms it (after the checks) and pays it out. */
    fun withdraw(money: String, type: String, prepay: String, step: String) =
        post("envelope/withdraw", mapOf("hongbao_id" to withdrawId, "money" to money, "type" to type, "prepay" to prepay, "step" to step),
            EnvelopeWithdrawResultBean::class.java) { view.onWithdrawResult(true, it) }

    /**
     * The answer body is ignored: success posts a phone-verify event with code 0, and failure
     * posts one carrying the server's code and message.
     */
    fun verifyPhone(token: String, privacy: String) = post("yidun/oneclick", mapOf("token" to token, "access_token" to privacy), JsonObject::class.java,
        { code, msg -> EventBus.getDefault().post(YiDunPhoneVerifyEvent(false, code, msg)) }) { EventBus.getDefault().post(YiDunPhoneVerifyEvent(true, 0, "")) }

    /**
     * A null captcha id is sent as an empty string, and the result reaches listeners only as a
     * YiDunVerifyEvent.
     */
    fun verifyCaptcha(validate: String, captchaId: String?) = post("yidun/verify", mapOf("validate" to validate, "captcha_id" to (captchaId ?: "")), JsonObject::class.java,
        { _, _ -> EventBus.getDefault().post(YiDunVerifyEvent(false)) }) { EventBus.getDefault().post(YiDunVerifyEvent(true)) }

    /**
     * The view receives the parsed result, which may be null.
     */
    fun reportCaptchaFailed() = post("yidun/err_record", emptyMap(), YiDunVerifyErrorBean.Result::class.java) { view.reportCaptchaVerifyError(it) }
}
