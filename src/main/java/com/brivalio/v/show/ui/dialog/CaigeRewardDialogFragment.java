/*
 * Shows a centered reward dialog that displays the gold and yb amounts from a CaigeRedInfoBean.
 * The bean is handed over through showWithRedInfo, which stores it, plays a sound and then runs
 * the base show flow. initView reads the bean when the view is built. Clicks on the two buttons
 * report distinct codes to the base callback before the dialog closes.
 */
package com.brivalio.v.show.ui.dialog;

import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.garrilix.common.bean.caige.CaigeRedInfoBean;
import com.brivalio.v.show.R;

import unnamed.SingleClick;
import unnamed.SoundManager;

public class CaigeRewardDialogFragment extends BaseAdDialogFragment implements View.OnClickListener {
    private ImageView closeImage, allTakeImage;
    private TextView goldNumText, ybNumText, ybDesText;
    CaigeRedInfoBean redInfo;

    @Override
    public void onResume() {
        super.onResume();
    }

    public void showWithRedInfo(FragmentManager manager, String tag, CaigeRedInfoBean redInfo) {
        // The bean must be stored before super.show, because initView reads it when the view is
        // created.
        this.redInfo = redInfo;
        SoundManager.getInstance().playSound();
        super.show(manager, tag);
    }

    @Override
    protected void initView(View view) {
        // This runs after the base class has set TOP gravity, so the dialog is re-anchored to the
        // center.
        Window window = getDialog().getWindow();
        if (null != window) {
            WindowManager.LayoutParams attr = window.getAttributes();
            attr.gravity = Gravity.CENTER;
            window.setAttributes(attr);
        }
        closeImage = view.findViewById(R.id.closeIv);
        allTakeImage = view.findViewById(R.id.allTakeIv);
        ybDesText = view.findViewById(R.id.ybDesTv);
        goldNumText = view.findViewById(R.id.goldNumTv);
        ybNumText = view.findViewById(R.id.ybNumTv);
        closeImage.setOnClickListener(this);
        allTakeImage.setOnClickListener(this);
        // Click listeners are attached before this check, so with a null bean the buttons still
        // work and the texts keep their layout defaults.
        if (redInfo == null) return;
        // For example, a gold value of 50 shows as "+50".
        goldNumText.setText("+" + redInfo.getGold());
        ybNumText.setText("+" + redInfo.getYb());
        ybDesText.setText(Html.fromHtml(getString(R.string.home_dp_dialog_des), Html.FROM_HTML_MODE_COMPACT));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_caige_reward_layout;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Close reports 3 and then dismissDialog(true) adds 0. The take-all button reports 1
        // alone, because it passes false.
        if (id == R.id.closeIv) {
            if (callback != null) {
                callback.onResult(3);
            }
            dismissDialog(true);
        } else if (id == R.id.allTakeIv) {
            if (callback != null) {
                callback.onResult(1);
            }
            dismissDialog(false);
        } else if (id == R.id.noAdGoldTv) {
            if (callback != null) {
                callback.onResult(2);
            }
            dismissDialog(false);
        }
    }

}
