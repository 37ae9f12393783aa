/*
 * Runs a red-envelope screen whose body view comes from WithdrawPresenter, turning a tapped
 * envelope into an ad, then a reward. A tap loads the award, and showEnvelopeAward then alternates
 * between a reward video and a full-screen ad using a count kept in AppPreferences. When the ad
 * ends, claimAward either fetches a coin reward (normal or doubled) or starts a cash withdrawal.
 * The withdrawal runs as a chain of gates in submitWithdraw: bind Alipay, optional one-tap phone
 * check, a step-1 request, an optional captcha, a step-2 confirm, then a payment dialog. Each gate
 * resumes from a presenter callback or a main-thread EventBus event, so the fields hongBao,
 * awardResult, withdrawInfo, withdrawStep and doubleReward carry the state from one step to the
 * next.
 */
package com.brivalio.v.show.plays.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.ad.msdk.presenter.FullScreenPresenter;
import com.garrilix.common.app.AppConfig;
import com.garrilix.common.base.BaseFragment;
import com.garrilix.common.bean.RewardVideoParam;
import com.garrilix.common.bean.YiDunVerifyErrorBean;
import com.garrilix.common.bean.redenvelope.EnvelopeAwardResultBean;
import com.garrilix.common.bean.redenvelope.EnvelopeWithdrawInfoBean;
import com.garrilix.common.bean.redenvelope.EnvelopeWithdrawResultBean;
import com.garrilix.common.bean.redenvelope.GlobBean;
import com.garrilix.common.bean.redenvelope.HongBaoBean;
import com.garrilix.common.dialog.ADTransitionDialog;
import com.garrilix.common.event.YiDunPhoneVerifyEvent;
import com.garrilix.common.event.UserVerifyEvent;
import com.garrilix.common.event.WatchVideoEvent;
import com.garrilix.common.event.EventConstants;
import com.garrilix.common.event.YiDunVerifyEvent;
import com.garrilix.common.helper.ToastHelper;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.XPopup;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import com.brivalio.v.show.R;
import com.brivalio.v.show.plays.dialog.RedCouponResultDialog;
import com.brivalio.v.show.ui.dialog.MakePaymentDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppPreferences;
import unnamed.RedEnvelopeView;
import unnamed.AlipayBindPresenter;
import unnamed.RewardAdCallback;
import unnamed.RedEnvelopeCallback;
import unnamed.PopupBuilder;
import unnamed.RedEnvelopeFetcher;
import unnamed.DisplayUtils;
import unnamed.DoubleRewardFetcher;
import unnamed.Analytics;
import unnamed.RewardVideoListener;
import unnamed.RewardVideoRequest;
import unnamed.AdLoader;
import unnamed.FullScreenAdListener;
import unnamed.Logger;
import unnamed.AdHelper;
import unnamed.AlipayBindCallback;
import unnamed.WithdrawPresenter;
import unnamed.ResultCallback;
import unnamed.ToastUtil;

/**
 * The fragment is passed as the view and callback to both presenters, and their results come back
 * through the public on… methods below.
 */
public class RedEnvelopesFragment extends BaseFragment implements RedEnvelopeView, AlipayBindCallback {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private WithdrawPresenter presenter;
    private View contentView;


    /**
     * Fetched lazily from its singleton on the first reward video, then reused.
     */
    private BestInterFullRewardAdPresenter rewardAdPresenter = null;
    //绑定支付宝
    private AlipayBindPresenter bindPresenter = null;
    //红包信息
    private HongBaoBean hongBao;
    /**
     * Built on the first captcha and kept, so later captchas reuse the same listener and read the
     * current withdrawInfo when they validate.
     */
    private CaptchaListener captchaListener = null;
    //提现信息
    private EnvelopeWithdrawInfoBean withdrawInfo = null;
    //领取红包奖励结果
    private EnvelopeAwardResultBean awardResult = null;
    //红包提现步骤，1-申请提现，2-确认提现
    private int withdrawStep = 1;
    /**
     * Set only by the coin dialog's double-reward callback and cleared on each envelope tap;
     * claimAward uses it to choose between the doubled fetch and the normal claim.
     */
    private boolean doubleReward = false;
    /**
     * Position in the two-step ad rotation (1 = reward video, 2 = full-screen ad), set in
     * showEnvelopeAward and written to KEY_ENVELOPE_TOOK_RED_COUNT only once an envelope is
     * received.
     */
    private int tookRedCount = 0;
    // 关闭红包领取优惠券次数
    private int closeCouponCount;

    public RedEnvelopesFragment() {
    }

    /**
     * 不显示返回按钮
     * @param hideBack
     */
    public static RedEnvelopesFragment newInstance(boolean hideBack) {
        // The flag is stored under the "hideBack" argument key; nothing in this class reads it
        // back.
        Bundle args = new Bundle();
        args.putBoolean("hideBack",hideBack);
        RedEnvelopesFragment fragment = new RedEnvelopesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered with each view, since onDestroyView unregisters; the check avoids a duplicate
        // registration, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The activity is captured first because the status bar, both presenters and every later
        // ad and dialog call use it.
        activity = getActivity();
        setStatusBar();
        FrameLayout frameLayout = (FrameLayout) inflater.inflate(R.layout.fragment_tool_red_envelopes, container, false);
        presenter = new WithdrawPresenter(activity,this,this);
        // The presenter gets onCreate before createView, so the saved state is available when the
        // body view is built.
        presenter.onCreate(savedInstanceState);
        bindPresenter = new AlipayBindPresenter(activity,this);
        // The pre-login is issued each time a view is created, ahead of any startLogin that the
        // withdrawal flow may need.
        requestLogin();
        contentView = presenter.createView();
        // If the presenter returns no view, the empty FrameLayout is shown as the page.
        if (contentView != null) {
            frameLayout.addView(contentView);
        }
        return frameLayout;
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        // Unregistering again here also covers a fragment whose view was never destroyed before
        // onDestroy.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setStatusBar() {
        ImmersionBar.with(this)
                .fullScreen(false)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor("#ffffff")
                .navigationBarColor("#ffffff")
                .navigationBarDarkIcon(true, 0.2f)
                .init();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        setStatusBar();
        if (presenter != null) {
            presenter.onVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The two page timers started here are ended in onPause, so each visible period is timed
        // once.
        Analytics.getInstance().onEvent(AppConfig.INSTANCE, "hbqpage_show");
        Analytics.getInstance().onPageStart(null, "hongbaoqunpage_view");
        Analytics.getInstance().onPageStart(null, "hongbaoqun_view");
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.getInstance().onPageEnd(null, "hongbaoqunpage_view");
        Analytics.getInstance().onPageEnd(null, "hongbaoqun_view");
    }

    @Override
    public void onDestroyView() {
        // Events stop with the view, because handlers touch contentView and dialogs; the next view
        // registers again.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    private void requestLogin() {
        AdHelper.Companion.getInstance().preLogin(activity, false, "ToolRedEnvelopesFragment");
    }

    //号码认证【一键登录】
    @TargetApi(Build.VERSION_CODES.M)
    private void checkPhonePermission() {
        // The list holds at most the one phone permission chosen below; an empty list means login
        // can start at once.
        List<String> permissionList = new ArrayList<>();
        if (activity == null) {
            return;
        }
        String permission;
        // From Android 11 (API level R) the phone number has its own READ_PHONE_NUMBERS
        // permission; older versions need READ_PHONE_STATE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permission = Manifest.permission.READ_PHONE_NUMBERS;
        } else {
            permission = Manifest.permission.READ_PHONE_STATE;
        }
        try {
            //判断权限是否开启
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                //未开启的权限添加到未开启的权限列表中
                permissionList.add(permission);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        //权限都开启了
        if (permissionList.size() == 0) {
            AdHelper.Companion.getInstance().startLogin(activity, (code, msg) -> onPhoneAuthResult(code, msg), "ToolRedEnvelopesFragment");
        } else {
            //动态申请
            requestPermissions(permissionList.toArray(new String[0]), 1000);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant results are not checked, so login starts after the permission dialog whatever
        // the user chose.
        if (requestCode == 1000) {
            AdHelper.Companion.getInstance().startLogin(activity, (code, msg) -> onLoginAuthResult(code, msg), "ToolRedEnvelopesFragment");
        }
    }

    /**
     * This returns a Kotlin Unit as null to satisfy the lambda type. A successful
     * YiDunPhoneVerifyEvent, handled below, is what clears the phone flag and resubmits.
     */
    private Unit onPhoneAuthResult(String token, String privacy) {
        if (!isFragmentGone()) {
            presenter.verifyPhone(token, privacy);
        }
        return null;
    }

    private Unit onLoginAuthResult(String token, String privacy) {
        if (!isFragmentGone()) {
            presenter.verifyPhone(token, privacy);
        }
        return null;
    }

    private void startCaptchaVerify() {
        // The captcha-showing flag is set before the captcha id is checked, so it is set even when
        // no captcha is shown.
        AppConfig.INSTANCE.setCaptchaShowing(true);
        if (captchaListener == null) {
            captchaListener = new CaptchaListener() {
                @Override
                public void onClose(Captcha.CloseType closeType) {
                    Logger.log("ToolRedEnvelopesFragment", "Guide 8874 onClose 用户关闭验证码 ");
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        Logger.log("ToolRedEnvelopesFragment", "YiDunVerify onClose 用户关闭验证码 ");
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        Logger.log("ToolRedEnvelopesFragment", "YiDunVerify onClose 校验通过，流程自动关闭 ");
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        Logger.log("ToolRedEnvelopesFragment", "YiDunVerify onClose loading关闭");
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    Logger.log("ToolRedEnvelopesFragment", "YiDunVerify code = " + code + " msg = " + msg);
                }

                @Override
                public void onReady() {
                    Logger.log("ToolRedEnvelopesFragment", "YiDunVerify onReady");
                }

                @Override
                public void onValidate(String result, String validate, String msg) {
                    Logger.log("ToolRedEnvelopesFragment", "YiDunVerify result = " + result + " validate = " + validate + " msg = " + msg);
                    // A non-empty validate token goes to the server along with the captcha id. An
                    // empty one is reported as a failed attempt, and reportCaptchaVerifyError may
                    // then end the captcha session.
                    if (!TextUtils.isEmpty(validate)) {
                        Logger.log("ToolRedEnvelopesFragment", "YiDunVerify 验证成功 ");
                        if (withdrawInfo != null) {
                            presenter.verifyCaptcha(validate,withdrawInfo.getTixian_gui_ze().getCaptcha_id());
                        }
                    } else {
                        Logger.log("ToolRedEnvelopesFragment", "YiDunVerify 验证失败 ");
                        presenter.reportCaptchaFailed();
                    }
                }
            };
        }
        // The captcha runs only when the withdraw rules carry a captcha id; an empty id means no
        // captcha and no further withdrawal step from here.
        String captchaId = withdrawInfo.getTixian_gui_ze().getCaptcha_id();
        Boolean isModeVerify = withdrawInfo.getTixian_gui_ze().is_verify_captcha();
        if (!TextUtils.isEmpty(captchaId)) {
            Logger.log("ToolRedEnvelopesFragment", "YiDunVerify captchaId = " + captchaId + " isModeCaptcha = " + isModeVerify);
            CaptchaConfiguration captchaConfiguration = new CaptchaConfiguration.Builder()
                    .captchaId(captchaId)
                    .mode(Boolean.TRUE.equals(isModeVerify) ?
                            CaptchaConfiguration.ModeType.MODE_CAPTCHA : CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
                    .listener(captchaListener)
                    .timeout(10000)
                    .debug(AppConfig.INSTANCE.isDebug())
                    .build(activity);
            Captcha.getInstance()
                    .init(captchaConfiguration)
                    .validate();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserVerifyEvent(UserVerifyEvent event) {
        if (isFragmentGone() || event == null){
            return;
        }
        if (withdrawInfo == null){
            return;
        }
        // Only events tagged with this screen's tag clear the phone flag, so verifications started
        // by other screens are ignored.
        if (TextUtils.equals("ToolRedEnvelopesFragment", event.getTag())) {
            withdrawInfo.getTixian_gui_ze().set_verify_phone(Boolean.FALSE);
            // The resubmit is posted 300 ms later on contentView rather than run at once inside
            // the event.
            contentView.postDelayed(() -> submitWithdraw(),300);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onYiDunPhoneVerifyEvent(YiDunPhoneVerifyEvent event) {
        if (event == null){
            return;
        }
        if (isFragmentGone()) {
            return;
        }
        // On success the phone flag is turned off, so submitWithdraw skips the phone gate and goes
        // on to the withdraw request.
        if (event.isSuccess()) {
            if (withdrawInfo == null){
                return;
            }
            withdrawInfo.getTixian_gui_ze().set_verify_phone(Boolean.FALSE);
            submitWithdraw();
        } else {
            // For this one code the server's own message is shown; every other failure gets the
            // generic text. Either way the login helper is told the login failed.
            if (event.getCode() == 657226) {
                ToastHelper.show(event.getMessage(), true, false);
            } else {
                ToastHelper.show("一键验证失败！", true, false);
            }
            AdHelper.Companion.getInstance().onLoginFailed(activity, "ToolRedEnvelopesFragment");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onYiDunVerifyEvent(YiDunVerifyEvent event) {
        if (event == null){
            return;
        }
        if (isFragmentGone()) {
            return;
        }
        if (event.isSuccess()) {
            if (withdrawInfo == null){
                return;
            }
            // Clearing the captcha flag means the resubmit sends the withdraw request with the
            // current withdrawStep, which is 2 at this point.
            withdrawInfo.getTixian_gui_ze().set_verify_captcha(Boolean.FALSE);
            submitWithdraw();
        } else {
            ToastHelper.show("验证失败，请重新验证!", true, false);
        }
    }

    /**
     * Gates are checked in a fixed order: Alipay binding, then phone verification, then the
     * withdraw request. Each success handler clears its own gate and calls back in. For example,
     * unbound with phone check on: bindAlipay, then onBindAlipaySuccess, then
     * checkPhonePermission, then the phone event, then presenter.withdraw.
     */
    private void submitWithdraw() {
        if (withdrawInfo == null){
            return;
        }
        if (!withdrawInfo.getBind_zfb()) {
            bindPresenter.bindAlipay();
        } else {
            if (Boolean.TRUE.equals(withdrawInfo.getTixian_gui_ze().is_verify_phone())) {
                checkPhonePermission();
            }  else {
                // The step is sent as a string, "1" for the apply request or "2" for the confirm
                // request.
                presenter.withdraw(withdrawInfo.getMoney(), withdrawInfo.getTixian_gui_ze().getType(), "0", "" + withdrawStep);
            }
        }
    }

    private void receiveRedEnvelope(String hongBaoId) {
        RedEnvelopeFetcher redEnvelopeFetcher = new RedEnvelopeFetcher(new RedEnvelopeCallback<GlobBean>() {
            @Override
            public void onSuccess(GlobBean data, int code) {
                if (isActivityGone()) {
                    return;
                }
                if (data != null) {
                    // The local count repeats showEnvelopeAward's wrap-and-increment on the stored
                    // value, so it matches the field. Stored 0 or 2 gives 1 and the seeVideo flag;
                    // stored 1 gives 2.
                    int tookRedCount = AppPreferences.getInt("KEY_ENVELOPE_TOOK_RED_COUNT", 0);
                    if (tookRedCount >= 2) {
                        tookRedCount = 0;
                    }
                    tookRedCount = tookRedCount + 1;
                    data.getList().setSeeVideo(tookRedCount == 1);
                    // The dialog's first callback starts a doubled round and the second handles a
                    // close without doubling.
                    RedCouponResultDialog.showDialog(activity,doubleReward,data.getList(), () -> onDoubleRewardDone(), () -> handleCloseCoupon(data));
                    if (presenter != null) {
                        // The field, not the local copy, is written, which advances the stored
                        // rotation only after a successful receive.
                        AppPreferences.putInt("KEY_ENVELOPE_TOOK_RED_COUNT", RedEnvelopesFragment.this.tookRedCount);
                        presenter.receiveHongBao(hongBaoId);
                    }
                }

            }

            // Closes without doubling are counted in AppPreferences, and an ad plays when the next
            // count would reach the server's threshold. With a threshold of 3, stored 0 becomes 1,
            // 1 becomes 2, and 2 plays ad 1008 and resets to 0. A threshold of 0 or less never
            // matches, so the count keeps rising.
            private Unit handleCloseCoupon(GlobBean data) {
                if (!doubleReward) {
                    Logger.log("领红包了999",""+doubleReward);
                    int adFullCount = AppPreferences.getInt("KEY_CLOSE_RED_ENVELOPE_COUPON_COUNT", 0);
                    closeCouponCount = data.getContinue_close_coupon_count();
                    if ((adFullCount + 1) == closeCouponCount) {
                        // The ad's result is passed to onAdFlowClosed, which acts only on 1013.
                        AdLoader.showAd(getActivity(), 1008, null, new ResultCallback<Integer, Unit>() {
                            @Override
                            public Unit invoke(Integer integer) {
                                onAdFlowClosed(integer);
                                return null;
                            }
                        });
                        adFullCount = 0;
                    } else {
                        adFullCount = adFullCount + 1;
                    }
                    AppPreferences.putInt("KEY_CLOSE_RED_ENVELOPE_COUPON_COUNT",adFullCount);
                }
                return null;
            }

            // Marking the round as doubled and rerunning showEnvelopeAward means the next ad ends
            // in requestDoubleReward instead of a second normal claim.
            private Unit onDoubleRewardDone() {
                doubleReward = true;
                Logger.log("领红包了888",""+doubleReward);
                showEnvelopeAward();
                return null;
            }

            @Override
            public void onFailure(String message, int code) {
                if (isActivityGone()) {
                    return;
                }
                ToastUtil.show(message);
            }
        });
        redEnvelopeFetcher.fetch(hongBaoId);
    }

    private Unit handlePaymentResult(Integer action) {
        // Both dialog actions, 1 and 0, play full-screen ad 1014, and onAdFlowClosed does nothing
        // when it closes; other action values show nothing.
        if (action == 1) {
            showFullScreenAd(1014);
        } else if (action == 0) {
            showFullScreenAd(1014);
        }
        return null;
    }

    private boolean isActivityGone() {
        // The check fails when the activity is missing, finishing or destroyed, or when the
        // fragment is no longer attached. Network callbacks use it before showing dialogs or
        // toasts.
        return activity == null || activity.isFinishing() || activity.isDestroyed() || !isAdded() || isDetached();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWatchVideoEvent(WatchVideoEvent event) {
        if (isFragmentGone()) {
            return;
        }
        // Only the position set in showRewardVideo triggers a claim, so video events from other
        // screens are ignored.
        if (event.getPosition() == EventConstants.RED_ENVELOPE_VIDEO_POSITION) {
            Logger.log("领红包了444","");
            claimAward();
        }
    }

    /**
     * Reached after the reward video (via WatchVideoEvent) or after full-screen ad 1013 closes; it
     * needs awardResult and hongBao from the current tap.
     */
    private void claimAward() {
        if (isFragmentGone()) {
            return;
        }
        if (awardResult == null) {
            return;
        }
        if (doubleReward) {
            Logger.log("领红包了5555",""+doubleReward);
            requestDoubleReward(hongBao.getHongbao_id());
            return;
        }

        // Type 0 pays coins directly; type 1 loads withdraw info and continues in
        // onWithdrawInfoLoaded; any other type does nothing.
        int hongBaoType = awardResult.getHongbao_type();
        switch (hongBaoType) {
            case 0://金币
                Logger.log("领红包了666",""+doubleReward);
                receiveRedEnvelope(hongBao.getHongbao_id());
                break;
            case 1://现金
                Logger.log("领红包了777",""+doubleReward);
                presenter.requestWithdrawInfo(hongBao.getHongbao_id());
                break;
        }
    }

    /**
     * The stored count is wrapped at 2 and then incremented: stored 0 gives 1 (transition dialog,
     * then reward video), stored 1 gives 2 (ad 1013), and stored 2 gives 1 again. Nothing is saved
     * here.
     */
    private void showEnvelopeAward() {
        tookRedCount = AppPreferences.getInt("KEY_ENVELOPE_TOOK_RED_COUNT", 0);
        if (tookRedCount >= 2) {
            tookRedCount = 0;
        }
        tookRedCount = tookRedCount + 1;
        switch (tookRedCount) {
            case 1:
                Logger.log("领红包了111","");
                ADTransitionDialog.showDialog(activity, activity.getString(R.string.sending_award_for_you), () -> showRewardVideo());
                break;
            case 2:
                Logger.log("领红包了222","");
                showFullScreenAd(1013);
                break;
        }
    }

    private Unit showRewardVideo() {
        RewardVideoParam param = new RewardVideoParam();
        // The position tags the resulting WatchVideoEvent so onWatchVideoEvent can recognise it.
        param.setPosition(EventConstants.RED_ENVELOPE_VIDEO_POSITION);
        param.setType(20060);
        playRewardVideo(param);
        return null;
    }

    private void playRewardVideo(RewardVideoParam param) {
        if (activity == null) {
            return;
        }
        if (rewardAdPresenter == null) {
            rewardAdPresenter = BestInterFullRewardAdPresenter.Companion.getInstance(activity);
        }
        String tid = param.getTaskId();
        String signParam = param.getDid();

        RewardVideoRequest rewardVideoRequest = new RewardVideoRequest(activity, param.getType());
        // A missing task id or did is sent as an empty string rather than null.
        rewardVideoRequest.setParams(param.getPosition(), TextUtils.isEmpty(tid) ? "" : tid, TextUtils.isEmpty(signParam) ? "" : signParam);

        rewardVideoRequest.setListener(new RewardVideoListener() {
            @Override
            public void onRewardVerify(String s) {

            }

            @Override
            public void onVideoProgress(float v, String s) {

            }
        });

        // The ad-intercept state is reset to 0 just before each reward ad is shown.
        AppConfig.INSTANCE.setAdInterceptState(0);
        rewardAdPresenter.showAd(activity, rewardVideoRequest.getAdParam(), new RewardAdCallback(rewardVideoRequest));
    }

    private void showFullScreenAd(int adId) {
        FullScreenPresenter.Companion.getInstance(activity).showAd(adId, new FullScreenAdListener() {
            @Override
            public void onAdClose() {
                // The ad id is passed through so onAdFlowClosed can tell the award ad 1013 apart
                // from the others.
                onAdFlowClosed(adId);
            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdComplete() {

            }

        }, activity);
    }

    private void onAdFlowClosed(int window) {
        switch (window) {
            case 1013://全屏广告
                Logger.log("领红包了333","");
                claimAward();
                break;
            default:
                break;
        }
    }

    //红包金币奖励2倍
    private void requestDoubleReward(String hongBaoId) {
        // Mirrors receiveRedEnvelope, except that the dialog's double callback does nothing (so
        // the chain stops at one doubling) and its close counter has no doubleReward check.
        DoubleRewardFetcher doubleRewardFetcher = new DoubleRewardFetcher(new RedEnvelopeCallback<GlobBean>() {
            @Override
            public void onSuccess(GlobBean data, int code) {
                if (isActivityGone()) {
                    return;
                }

                if (data != null) {
                    Analytics.getInstance().onEvent(AppConfig.INSTANCE, "doublereward_click");
                    RedCouponResultDialog.showDialog(activity,doubleReward, data.getList(), () -> null, () -> handleCloseCoupon(data));
                    if (presenter != null) {
                        // The rotation field set by the doubled round's showEnvelopeAward is saved
                        // here.
                        AppPreferences.putInt("KEY_ENVELOPE_TOOK_RED_COUNT", tookRedCount);
                        presenter.receiveHongBao(hongBaoId);
                    }
                }
            }

            private Unit handleCloseCoupon(GlobBean data) {
                int adFullCount = AppPreferences.getInt("KEY_CLOSE_RED_ENVELOPE_COUPON_COUNT", 0);
                closeCouponCount = data.getContinue_close_coupon_count();
                if ((adFullCount + 1) == closeCouponCount) {
                    AdLoader.showAd(getActivity(), 1008, null, new ResultCallback<Integer, Unit>() {
                        @Override
                        public Unit invoke(Integer integer) {
                            onAdFlowClosed(integer);
                            return null;
                        }
                    });
                    adFullCount = 0;
                } else {
                    adFullCount = adFullCount + 1;
                }
                AppPreferences.putInt("KEY_CLOSE_RED_ENVELOPE_COUPON_COUNT",adFullCount);
                return null;
            }

            @Override
            public void onFailure(String message, int code) {
                if (isActivityGone()) {
                    return;
                }
                ToastUtil.show(message);
            }
        });
        doubleRewardFetcher.fetch(hongBaoId);
    }

    private void showPaymentDialog(String money) {
        if (activity == null || isFragmentGone()) {
            return;
        }
        if (TextUtils.isEmpty(money)) {
            // An empty amount is shown as "0.00".
            money = "0.00";
        }
        XPopup.Builder builder = PopupBuilder.create(activity);
        // The popup may grow to the full screen size, over a dimmed background.
        builder.maxWidth(DisplayUtils.getScreenWidth(activity));
        builder.maxHeight(DisplayUtils.getScreenHeight(activity));
        builder.shadowBgColor(Color.parseColor("#cc000000"));
        BasePopupView basePopupView = new MakePaymentDialog(activity, money, 0,
                "开心收下", "同城红包群提现打款",
                true, 1, false,"", false, action -> handlePaymentResult(action));
        builder.asCustom(basePopupView);
        basePopupView.show();
    }


    @Override
    public void onHongBaoClick(HongBaoBean hongBao) {
        // The tapped envelope is kept for the later claim and withdraw calls, and the double flag
        // is cleared so a new tap never starts as doubled.
        this.hongBao = hongBao;
        Analytics.getInstance().onEvent(AppConfig.INSTANCE, "hongbao_click");
        doubleReward = false;//是否双倍奖励
        presenter.loadAward();
    }

    public void onWithdrawInfoLoaded(@Nullable EnvelopeWithdrawInfoBean bean) {
        if (isFragmentGone()){
            return;
        }
        if(bean == null ){
            return;
        }
        // The rotation count is saved and the envelope is marked received before withdrawing, as
        // the coin path does on success.
        AppPreferences.putInt("KEY_ENVELOPE_TOOK_RED_COUNT", tookRedCount);
        presenter.receiveHongBao(hongBao.getHongbao_id());
        withdrawInfo = bean;
        // The step goes back to 1 so each cash envelope starts with the apply request.
        withdrawStep = 1;
        submitWithdraw();
    }

    public void onAwardResultLoaded(@Nullable EnvelopeAwardResultBean bean) {
        if (isFragmentGone()) {
            return;
        }
        // A result that arrives without a tapped envelope is dropped, since claimAward needs
        // hongBao's id.
        if (bean == null || hongBao == null) {
            return;
        }
        awardResult = bean;
        int hongBaoType = awardResult.getHongbao_type();
        // Both known types start the same ad rotation; only the coin type also clears
        // doubleReward. Other types stop here.
        switch (hongBaoType) {
            case 0://金币
                doubleReward = false;//是否双倍奖励
                showEnvelopeAward();
                break;
            case 1://现金
                showEnvelopeAward();
                break;
        }
    }

    @Override
    public void onBindAlipaySuccess() {
        if (isFragmentGone() || withdrawInfo == null) {
            return;
        }
        // The bind flag is updated locally so the resubmit passes the Alipay gate without
        // reloading the info.
        withdrawInfo.setBind_zfb(Boolean.TRUE);
        submitWithdraw();
        ToastHelper.show("绑定支付宝成功", true, false);
    }

    @Override
    public void onBindAlipayFailed(String message) {
        if (isFragmentGone()) {
            return;
        }
        ToastHelper.show("绑定支付宝失败！", true, false);
    }

    public void onWithdrawResult(Boolean isSuccess, EnvelopeWithdrawResultBean bean) {
        if (isFragmentGone()) {
            return;
        }
        if (bean == null) {
            return;
        }
        // Failed results are ignored. A step-1 success moves to step 2, through the captcha when
        // one is required, and a step-2 success shows the payment dialog with the returned amount.
        if (isSuccess) {
            switch (withdrawStep) {
                case 1:
                    withdrawStep = 2;
                    if (Boolean.TRUE.equals(withdrawInfo.getTixian_gui_ze().is_verify_captcha())) {
                        startCaptchaVerify();
                    } else {
                        presenter.withdraw(withdrawInfo.getMoney(), withdrawInfo.getTixian_gui_ze().getType(), "0", "" + withdrawStep);
                    }
                    break;
                case 2:
                    if (isFragmentGone()) {
                        return;
                    }
                    Analytics.getInstance().onEvent(AppConfig.INSTANCE, "daozhang_show");
                    showPaymentDialog(bean.getMoney() + "");
                    break;
                default:
                    break;
            }
        }
    }

    public void reportCaptchaVerifyError(YiDunVerifyErrorBean.Result result) {
        Logger.log("ToolRedEnvelopesFragment", "YiDunVerify reportYiDunVerifyErrorSuccess");
        if (isFragmentGone()) {
            return;
        }
        if (result != null) {
            // When the server says the captcha attempts are used up, the captcha instance is
            // destroyed. Its exception is caught so that the tip text still shows.
            boolean isCaptchaVerifyOut = result.getCaptcha_verify_out();
            if (isCaptchaVerifyOut) {
                try {
                    Captcha.getInstance().destroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(result.getCaptcha_verify_out_text())) {
                ToastUtil.showTip(result.getCaptcha_verify_out_text());
            }
            Logger.log("ToolRedEnvelopesFragment", "YiDunVerify isCaptchaVerifyOut = " + isCaptchaVerifyOut + " tips = " + result.getCaptcha_verify_out_text());
        }
    }

}
