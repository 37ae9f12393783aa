/*
 * Shows a full-screen popup that announces a payout amount, animates that amount in a number-flip
 * view and reports the user's choice through a callback. The companion's show() builds the popup
 * with screen-sized limits. It wraps the caller's callback so that the caller always gets the
 * shared lastChoice, not the value passed in. A tap on close or open stores 0 or 1 in lastChoice,
 * calls the callback and dismisses; onDismiss then stores 2 and calls it again, so after a tap the
 * caller sees the choice followed by 2. onCreate applies the colour scheme, the mode texts,
 * close-button visibility, the amount animation, the description and the optional bottom ad.
 */
package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.hjq.shape.layout.ShapeConstraintLayout
import com.garrilix.ad.msdk.presenter.FlyAdPresenter
import com.garrilix.common.app.AppConfig
import com.garrilix.common.widget.NumberFlipView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.FullScreenPopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.DialogMakePaymentBinding
import me.hgj.jetpackmvvm.ext.view.gone
import unnamed.AdSwitchConfig
import unnamed.DisplayUtils
import unnamed.PopupBuilder

@SuppressLint("ViewConstructor")
class MakePaymentDialog(
    context: Context,
    private val amount: String,
    private val type: Int = 0,
    private val description: String = "",
    private val moduleType: String,
    private val showBottomAd: Boolean,
    private val mode: Int? = 1,
    private val vip: Boolean? = false,
    private val buttonText: String? = "",
    private val hideClose: Boolean? = false,
    private var callback: (Int) -> Unit
) : FullScreenPopupView(context) {

    private var binding: DialogMakePaymentBinding ?= null
    private var title = "你已获得打款"

    companion object {
        /**
         * Kept in the companion, so every instance shares it; it starts at -1 and each tap or
         * dismissal overwrites it.
         */
        private var lastChoice = -1

        fun show(activity: Activity,
                 amount: String,
                 type: Int = 0,
                 description: String = "",
                 moduleType: String,
                 showBottomAd: Boolean,
                 mode: Int? = 1,
                 vip: Boolean? = false,
                 buttonText: String? = "",
                 hideClose: Boolean? = false,
                 callback: (Int) -> Unit) {
            // When the activity is already destroyed, nothing is shown and the callback is never
            // called.
            if (activity.isDestroyed) {
                return
            }

            val builder = PopupBuilder.create(activity)
            builder.maxWidth(DisplayUtils.getScreenWidth(activity))
            builder.maxHeight(DisplayUtils.getScreenHeight(activity))
            // The wrapper ignores result and forwards lastChoice, which the click handlers and
            // onDismiss set just before they invoke it.
            val dialog: BasePopupView = MakePaymentDialog(activity, amount, type, description, moduleType, showBottomAd, mode, vip, buttonText, hideClose) { result ->
                callback(lastChoice)
            }
            builder.asCustom(dialog)

            dialog.show()
        }

        private fun onCloseClick(dialog: MakePaymentDialog, view: View) {
            lastChoice = 0
            dialog.callback(0)
            dialog.dismiss()
        }

        private fun onOpenClick(dialog: MakePaymentDialog, view: View) {
            lastChoice = 1
            dialog.callback(1)
            dialog.dismiss()
        }
    }


    /**
     * Type 1 selects the green scheme with the icon_wx_big image; every other value, including the
     * default 0, falls to the blue scheme.
     */
    private fun setType(type: Int) {        // 0：支付宝 1：微信
        if (type == 1) {
            // build() after apply pushes the new solid and stroke colours into the layout's
            // background.
            findViewById<ShapeConstraintLayout>(R.id.subContentLay).shapeDrawableBuilder.apply {
                setSolidColor(Color.parseColor("#38C622"))
                setStrokeColor(Color.parseColor("#128400"))
            }.build()

            findViewById<TextView>(R.id.openIv).setBackgroundResource(R.drawable.bg_38c622_radius_23)

            findViewById<TextView>(R.id.layTitleTv).setTextColor(
                Color.parseColor("#38C622")
            )
            findViewById<ImageView>(R.id.layTitleIv).setImageResource(R.mipmap.icon_wx_big)
            findViewById<NumberFlipView>(R.id.layAmountTv).setCharDefaultBackground(R.drawable.bg_ff17aa33_radius_6)
        } else {
            findViewById<ShapeConstraintLayout>(R.id.subContentLay).shapeDrawableBuilder.apply {
                setSolidColor(Color.parseColor("#1576FB"))
                setStrokeColor(Color.parseColor("#0055A5"))
            }.build()

            findViewById<TextView>(R.id.openIv).setBackgroundResource(R.drawable.bg_1576fb_radius_23)

            findViewById<TextView>(R.id.layTitleTv).setTextColor(
                Color.parseColor("#1A8EFB")
            )
            findViewById<ImageView>(R.id.layTitleIv).setImageResource(R.mipmap.icon_zhifubao)
            findViewById<NumberFlipView>(R.id.layAmountTv).setCharDefaultBackground(R.drawable.bg_ff55adff_radius_6)
        }
    }

    private fun loadBannerAd(contentView: View) {
        val adLayout = contentView.findViewById<FrameLayout>(R.id.adContainerFly)
        if (adLayout == null) {
            return
        }

        // VIP users get INVISIBLE rather than GONE, so the container keeps its space in the
        // layout.
        if (AppConfig.isVip()) {
            adLayout.visibility = View.INVISIBLE
            return
        }

        // The ad presenter needs an Activity; with any other context no ad is loaded.
        if (context is Activity) {
            val presenter = FlyAdPresenter.getInstance(context as Activity)
            presenter.loadAd(true, moduleType, "")
            presenter.showAd(context as Activity, adLayout)
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_make_payment

    override fun getPopupWidth() = 0

    override fun getPopupHeight() = 0

    /**
     * Runs on every dismissal, including the one that follows a tap, so the callback's last value
     * is always 2.
     */
    override fun onDismiss() {
        super.onDismiss()
        lastChoice = 2
        callback.invoke(lastChoice)
    }

    @SuppressLint("CutPasteId")
    override fun onCreate() {
        super.onCreate()

        // If bind returns null, the apply block is skipped and the vip flag is never set on the
        // binding.
        binding = DataBindingUtil.bind<DialogMakePaymentBinding>(popupImplView)?.apply {
            this.vip = this@MakePaymentDialog.vip
        }
        setType(type)

        val titleView = findViewById<ImageView>(R.id.titleView)
        val layTitle  = findViewById<TextView>(R.id.layTitleTv)
        val openIv    = findViewById<TextView>(R.id.openIv)
        val descTv    = findViewById<TextView>(R.id.descTv)
        val closeIv   = findViewById<View>(R.id.closeIv)
        layTitle.text = title

        // Any other mode, including the default 1 and null, keeps the layout's own title image,
        // button text and description.
        when (mode) {
            2 -> {
                // 按钮文字 + 变更ImageView图片 + 隐藏描述
                titleView.setImageResource(R.drawable.ic_all_withdraw_title)
                openIv.text = "继续赚钱"
                descTv.gone()
            }

            3 -> {
                openIv.text = "再领一个"
                descTv.gone()
            }

            -1 -> {
                // 只改按钮的文字
                openIv.text = buttonText
            }
        }

        // Only an explicit true hides the close button; null or false leave it visible.
        closeIv.visibility = if (hideClose == true) View.GONE else View.VISIBLE


        findViewById<NumberFlipView>(R.id.layAmountTv).apply {
            // An amount that does not parse as a number is animated and formatted as 0.
            val amountFloat = amount.toFloatOrNull() ?: 0f
            var cycleTime = 0.05f
            // cycleTime grows by whole steps from 0.05 until the amount divided by it drops under
            // 30. For 10 it stops at 1.05 (10/1.05 ≈ 9.5). For 100 it stops at 4.05, since
            // 100/3.05 ≈ 32.8 is still too big. For 0 it stays at 0.05.
            while (amountFloat / cycleTime >= 30f) {
                cycleTime ++
            }
            // Whole amounts of 100 or more print without decimals, so 100 gives "100", while 100.5
            // or 99 keep two decimals ("99.00").
            val formatString = if (amountFloat >= 100f && amountFloat - amountFloat.toInt() == 0f) {
                "%.0f" // 100及以上且为整数，不保留小数
            } else {
                "%.2f" // 其他情况保留两位小数
            }
            if (amount.split(".").size >= 2){
                // Animates from 0 up to the parsed amount over 1000 ms, using the computed
                // cycleTime and format.
                setText(0f, amountFloat, 1000L, cycleTime, formatString)
            }else{
                setText(0f, amountFloat, 1000L, cycleTime, formatString)
            }
        }

        // The close button reports 0 and the open button reports 1.
        closeIv.setOnClickListener { onCloseClick(this, it) }
        openIv.setOnClickListener  { onOpenClick(this, it) }

        // Sets the description text; the visibility chosen here is replaced by the combined rule
        // below.
        if (TextUtils.isEmpty(description)) {
            descTv.setVisibility(View.GONE)
        } else {
            descTv.setVisibility(View.VISIBLE)
            descTv.setText(description)
        }

        descTv.apply {
            // The final visibility: shown only for a description, a mode that keeps it (not 2 or
            // 3) and an amount of 1 or more.
            visibility = if (!TextUtils.isEmpty(description) && mode != 2 && mode != 3 &&
                (amount.toFloatOrNull() ?: 0f) >= 1) View.VISIBLE else View.GONE
        }
        // The banner loads only when the caller asked for it and the AdSwitchConfig dialog
        // bottom-ad switch is on.
        if (showBottomAd && AdSwitchConfig.config.isDialog_bottom_ad_switch()) {
            loadBannerAd(rootView)
        }
    }
}
