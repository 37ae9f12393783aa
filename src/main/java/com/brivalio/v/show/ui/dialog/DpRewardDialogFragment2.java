/*
 * Shows a second variant of the reward dialog with its own layout, displaying gold, yb and a
 * reduced amount from a HomeCircleRedBean. It has no dedicated show method: redInfo is a
 * package-visible field that must be assigned before the view is created for the texts to be
 * filled. It shows no background switch, and its button handling matches DpRewardDialogFragment
 * code for code.
 */
package com.brivalio.v.show.ui.dialog;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrilix.common.app.AppConfig;
import com.garrilix.common.bean.HomeCircleRedBean;
import com.brivalio.v.show.R;

import unnamed.Analytics;
import unnamed.SingleClick;

public class DpRewardDialogFragment2 extends BaseAdDialogFragment implements View.OnClickListener {
    private ImageView closeImage, allTakeImage;
    private TextView noAdGoldText, goldNumText, ybNumText, ybDesText;
    HomeCircleRedBean redInfo;

    @Override
    public void onResume() {
        super.onResume();
    }



    @Override
    protected void initView(View view) {
        closeImage = view.findViewById(R.id.closeIv);
        allTakeImage = view.findViewById(R.id.allTakeIv);
        ybDesText = view.findViewById(R.id.ybDesTv);
        goldNumText = view.findViewById(R.id.goldNumTv);
        ybNumText = view.findViewById(R.id.ybNumTv);
        noAdGoldText = view.findViewById(R.id.noAdGoldTv);
        closeImage.setOnClickListener(this);
        allTakeImage.setOnClickListener(this);
        noAdGoldText.setOnClickListener(this);
        // If redInfo was never assigned, the buttons still respond, but the amounts keep the
        // layout's placeholder text.
        if (redInfo == null) return;
        goldNumText.setText("+" + redInfo.getGold());
        ybNumText.setText("+" + redInfo.getYb());
        // For example, a getXiao_gold value of 200 produces the label "只领200红包".
        noAdGoldText.setText("只领" + redInfo.getXiao_gold() + "红包");
        ybDesText.setText(Html.fromHtml(getString(R.string.home_dp_dialog_des), Html.FROM_HTML_MODE_COMPACT));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_dp_reward_layout2;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Close reports 3 and then 0 through dismissDialog(true); take-all reports 1 and only-take
        // reports 2, each followed by a non-click dismiss.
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
