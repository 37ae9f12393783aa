/*
 * Shows a cash red-packet card from view_xjhb with two alternative text lines. setCanTake picks
 * which line is visible, and setDesc fills the first line with HTML.
 */
package com.brivalio.reward.show.ui.view

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.hjq.shape.view.ShapeTextView
import com.brivalio.v.show.R
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

class XjhbView : FrameLayout{
    var contentView: View

    /**
     * These lookups are lazy and search this view's children, so they find contentView's widgets
     * only when first used, after the constructor has added it.
     */
    private val mIvXjhb by lazy {
        findViewById<ImageView>(R.id.iv_xjhb)
    }
    private val mTvText1 by lazy {
        findViewById<ShapeTextView>(R.id.tv_text1)
    }
    private val mTvText2 by lazy {
        findViewById<ShapeTextView>(R.id.tv_text2)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        contentView =  LayoutInflater.from(context).inflate(R.layout.view_xjhb, this,false)
        addView(contentView)
    }

    fun setCanTake(canTake: Boolean) {
        if (canTake){
            mTvText2.visible()
            mTvText1.gone()
        }else{
            mTvText2.gone()
            mTvText1.visible()
        }

    }

    /**
     * Text1 is the line shown after setCanTake(false), so this description stays hidden while
     * taking is allowed.
     */
    fun setDesc(desc:String){
        mTvText1.setText(Html.fromHtml(desc))
    }

}
