/*
 * Shows a reward dialog with gold, yb and a reduced "only take" amount from a HomeCircleRedBean.
 * The tag passed to showWithRedInfo serves both as the base show tag and as the dialog type that
 * selects the background. initView fills the texts only when a bean is present. Each of the three
 * buttons reports its own code to the callback, logs an analytics event and then closes through
 * the base dismissDialog.
 */
package com.brivalio.v.show.ui.dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.garrilix.common.app.AppConfig;
import com.garrilix.common.bean.HomeCircleRedBean;
import com.brivalio.v.show.R;

import unnamed.Analytics;
import unnamed.SingleClick;

public class DpRewardDialogFragment extends BaseAdDialogFragment implements View.OnClickListener {
    private ImageView closeImage, allTakeImage;
    private TextView noAdGoldText, goldNumText, ybNumText, ybDesText;
    private FrameLayout contentLayout;
    HomeCircleRedBean redInfo;
    private String dialogType;

    /**
     * Attaches an empty argument bundle; the dialog's data arrives through showWithRedInfo, not
     * through the arguments.
     */
    public static DpRewardDialogFragment newInstance() {
        Bundle args = new Bundle();
        DpRewardDialogFragment fragment = new DpRewardDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void showWithRedInfo(FragmentManager manager, String tag, HomeCircleRedBean redInfo) {
        this.redInfo = redInfo;
        // The tag is kept separately as dialogType so that initView can choose the background from
        // it.
        dialogType = tag;
        super.show(manager, tag);
    }

    @Override
    protected void initView(View view) {
        closeImage = view.findViewById(R.id.closeIv);
        allTakeImage = view.findViewById(R.id.allTakeIv);
        ybDesText = view.findViewById(R.id.ybDesTv);
        goldNumText = view.findViewById(R.id.goldNumTv);
        ybNumText = view.findViewById(R.id.ybNumTv);
        noAdGoldText = view.findViewById(R.id.noAdGoldTv);
        contentLayout = view.findViewById(R.id.contentLay);
        closeImage.setOnClickListener(this);
        allTakeImage.setOnClickListener(this);
        noAdGoldText.setOnClickListener(this);
        // With a null bean, the listeners are already attached, but the background and texts stay
        // as the layout defines them.
        if (redInfo == null) return;
        // Only an exact match with this tag string selects the task background; any other tag,
        // including null, uses the default background.
        if ("每日任务红包任务界面".equals(dialogType)) {
            contentLayout.setBackgroundResource(R.mipmap.vs_pic_task_dialog_bg);
        } else {
            contentLayout.setBackgroundResource(R.mipmap.vs_pic_dialog_bg);
        }
        goldNumText.setText("+" + redInfo.getGold());
        ybNumText.setText("+" + redInfo.getYb());
        // For example, a getXiao_gold value of 200 produces the label "只领200红包".
        noAdGoldText.setText("只领" + redInfo.getXiao_gold() + "红包");
        ybDesText.setText(Html.fromHtml(getString(R.string.home_dp_dialog_des), Html.FROM_HTML_MODE_COMPACT));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_dp_reward_layout;
    }


    @SingleClick
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The codes are 3 for close, 1 for take-all and 2 for only-take, and each click is logged
        // with its own event name. Close also produces a 0 through dismissDialog(true).
        if (id == R.id.closeIv) {
            if (callback != null) {
                callback.onResult(3);
            }
            Analytics.getInstance().onEvent(AppConfig.instance, "close_click");
            dismissDialog(true);
        } else if (id == R.id.allTakeIv) {
            if (callback != null) {
                callback.onResult(1);
            }
            Analytics.getInstance().onEvent(AppConfig.instance, "allreceive_click");
            dismissDialog(false);
        } else if (id == R.id.noAdGoldTv) {
            if (callback != null) {
                callback.onResult(2);
            }
            Analytics.getInstance().onEvent(AppConfig.instance, "only200_click");
            dismissDialog(false);
        }
    }

}
