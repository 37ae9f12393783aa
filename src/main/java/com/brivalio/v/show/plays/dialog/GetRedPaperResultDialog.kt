/*
 * Shows the outcome of claiming a red packet in a centered popup: an HTML title, a line built from
 * the gold or the red amount, and the user's gold and red balances. Confirm runs confirmCallback
 * and then dismisses the popup; close only dismisses it. Every value is read from result, which
 * may be null.
 */
package com.brivalio.v.show.plays.dialog

import android.content.Context
import android.os.Build
import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.appcompat.widget.AppCompatImageView
import com.garrilix.common.bean.NewGetRedPaperModel
import com.lxj.xpopup.core.CenterPopupView
import com.brivalio.v.show.R

class GetRedPaperResultDialog(@NonNull context: Context,
    private val result: NewGetRedPaperModel.Result?,
    private val confirmCallback: () -> Unit) : CenterPopupView(context)  {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_get_red_paper_result
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<AppCompatImageView>(R.id.ivConfirm).setOnClickListener {
            // The callback runs before dismissal, while the popup is still attached.
            confirmCallback.invoke()
            dismiss()
        }
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        // On API 24 and later the markup is parsed. On older versions the raw string is shown as
        // is, with any tags as literal text.
        findViewById<TextView>(R.id.tvTitle).text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(
                result?.getStr(),
                Html.FROM_HTML_MODE_COMPACT or Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            result?.getStr()
        }

        // A null result counts as under 1000 gold and shows "null". At 1000 gold or more, the
        // red-packet amount is shown instead of the gold amount.
        val content = if ((result?.getGold() ?: 0) < 1000){
             context.getString(R.string.dialog_get_red_paper_content, result?.getGold())
        }else{
            context.getString(R.string.dialog_get_red_paper_content2, result?.getRed())
        }

        findViewById<TextView>(R.id.tvContent).text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(
                content,
                Html.FROM_HTML_MODE_COMPACT or Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            content
        }
        // When result is null, the nullable value's toString produces the text "null".
        findViewById<TextView>(R.id.tvUserGold).text = result?.getUserGold().toString()
        // The red balance is prefixed with an approximation sign.
        findViewById<TextView>(R.id.tvUserMoney).text = "≈"+result?.getUserRed().toString()

    }

}
