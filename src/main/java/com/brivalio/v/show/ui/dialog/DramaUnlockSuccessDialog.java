/*
 * Shows a centered popup announcing an unlock, with the unlocked count, gold, yb, an HTML
 * description and a progress bar filled from a DramaRedBean. onCreate binds the layout through
 * data binding, attaches the click handlers and the confirm-button animation, and then fills the
 * views. The result function receives true when the user confirms and false when the user cancels,
 * each time after the popup has been dismissed.
 */
package com.brivalio.v.show.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Html;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;

import com.garrilix.common.bean.drama.DramaRedBean;
import com.brivalio.v.show.R;
import com.brivalio.v.show.databinding.DialogUnlockSuccessBinding;

import kotlin.Unit;

import unnamed.OneArgFunction;

@SuppressLint("ViewConstructor")
public final class DramaUnlockSuccessDialog extends BaseCenterPopup {

    private Activity activity;

    private DialogUnlockSuccessBinding binding;

    /**
     * ResultClicks invokes this without a null check, so callers must supply a non-null function.
     */
    private OneArgFunction<Boolean, Unit> resultCallback;

    private DramaRedBean redBean;



    @SuppressLint("SetTextI18n")
    private void bindData() {
        // If binding failed, nothing is filled and the layout keeps its defaults.
        DialogUnlockSuccessBinding bd = this.binding;
        if (bd != null) {
            StringBuilder builder = new StringBuilder();
            DramaRedBean bean = this.redBean;
            // For example, an unlock count of 3 yields "成功解锁3集剧情并获得". With a null bean,
            // StringBuilder appends the text "null" instead.
            bd.titleText.setText(builder.append("成功解锁").append(bean != null ? bean.getUnlockCount() : null).append("集剧情并获得").toString());
            builder = new StringBuilder();
            bean = this.redBean;
            bd.goldText.setText(builder.append('+').append(bean != null ? bean.getGold() : null).toString());
            builder = new StringBuilder();
            bean = this.redBean;
            bd.ybText.setText(builder.append('+').append(bean != null ? bean.getYb() : null).toString());
            bean = this.redBean;
            bd.descText.setText(Html.fromHtml(bean != null ? bean.getStr() : null, Html.FROM_HTML_MODE_COMPACT));
            ProgressBar progressBar = bd.progressBar;
            bean = this.redBean;
            Integer end = bean != null ? bean.getEnd() : null;
            // A missing end value gives a max of 0.
            progressBar.setMax(end != null ? end : 0);
            bean = this.redBean;
            String start = bean != null ? bean.getStart() : null;
            // The start value is a string, parsed as a float and truncated, so "3.7" becomes 3; a
            // non-numeric string throws NumberFormatException.
            progressBar.setProgress((int) Float.parseFloat(start != null ? start : "0"));
            bean = this.redBean;
            String progressStart = bean != null ? bean.getStart() : null;
            // The label uses the raw start string, so a start of "3.7" with an end of 10 reads
            // "3.7/10", while the bar itself sits at 3.
            builder = new StringBuilder()
                    .append(progressStart != null ? progressStart : "0")
                    .append('/');
            bean = this.redBean;
            Integer progressEnd = bean != null ? bean.getEnd() : null;
            bd.progressText.setText(builder.append(progressEnd != null ? progressEnd : 0).toString());
        }

    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_unlock_success;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The binding is taken from the popup's inflated implementation view, which exists only
        // once super.onCreate has run.
        DialogUnlockSuccessBinding bd = DataBindingUtil.bind(this.getPopupImplView());
        this.binding = bd;
        if (bd != null) {
            bd.setClicks(new ResultClicks());
            // The scale animation is loaded with the activity passed to the constructor.
            bd.confirmButton.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim));
        }
        // bindData runs last, because it reads the binding assigned just above.
        this.bindData();
    }

    public DramaUnlockSuccessDialog(Activity activity, DramaRedBean redBean, OneArgFunction<Boolean, Unit> resultCallback) {
        super(activity, null);
        this.activity = activity;
        this.redBean = redBean;
        this.resultCallback = resultCallback;
    }

    public final class ResultClicks {
        /**
         * The popup is dismissed first and only then is the result delivered; confirm passes true
         * and cancel passes false.
         */
        public final void confirm() {
            DramaUnlockSuccessDialog.this.dismiss();
            DramaUnlockSuccessDialog.this.resultCallback.invoke(Boolean.TRUE);
        }

        public final void cancel() {
            DramaUnlockSuccessDialog.this.dismiss();
            DramaUnlockSuccessDialog.this.resultCallback.invoke(Boolean.FALSE);
        }
    }
}
