/*
 * Shows quiz progress as a bar, a "progress/max" label and a prompt line, all inflated from
 * view_dttx. The constructor inflates the layout and renders the defaults. setProgressAndDesc then
 * stores all three values and re-renders through refreshViews, which is the only place the label
 * and prompt are written.
 */
package com.brivalio.reward.show.ui.view

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.brivalio.v.show.R

class DttxView : FrameLayout{
    val contentView: View
    val pbProgress: ProgressBar
    val tvProgress: TextView
    val tvTixian: TextView
    /**
     * The setter pushes the new value to the bar only, so the label and prompt keep the old number
     * until refreshViews runs.
     */
    var maxProgress = 20
        set(value) {
            field = value
            pbProgress.max = value
        }

    var progress = 0
        set(value) {
            field = value
            pbProgress.progress = value
        }

    var desc:String? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        contentView =  LayoutInflater.from(context).inflate(R.layout.view_dttx, this,false)
        pbProgress = contentView.findViewById(R.id.pb_progress)
        tvProgress = contentView.findViewById(R.id.tv_progress)
        tvTixian = contentView.findViewById(R.id.tv_dati_tixian)
        addView(contentView)
        refreshViews()

    }

    private fun refreshViews() {
        pbProgress.max = maxProgress
        pbProgress.progress = progress
        tvProgress.text = "$progress/$maxProgress"
        // With no description, the prompt shows the remaining count, max minus progress, in
        // #EE2F2F between two fixed phrases; for example, max 20 and progress 7 show 13. Otherwise
        // desc is parsed as HTML.
        if (desc==null){
            val spans = SpanUtils()
                .append("再答")
                .append(""+(maxProgress - progress))
                .setForegroundColor(Color.parseColor("#EE2F2F"))
                .append("题立即提现")
                .create()

            tvTixian.setText(spans)
        }else{
            tvTixian.setText(Html.fromHtml(desc))
        }

    }


    fun setProgressAndDesc(maxProgress:Int,progress: Int,desc: String){
        this.maxProgress = maxProgress
        this.progress = progress
        this.desc = desc
        refreshViews()
    }

}
