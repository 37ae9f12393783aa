/*
 * Runs a floating reward button added to the activity's window. A circular progress bar fills once
 * per circle over a set number of seconds, and a counter shows the circles done out of the total.
 * Once every circle is done, a click, or an optional 5 s timer, reports the reward as claimed
 * through DpRewardCallback. Callers store the data with bindData and then drive the view with
 * setDpStatus codes -1 to 4. The status, the remaining time and the circle counts are shared by
 * the timers, the click handler and the attach and detach methods. A click goes through an AspectJ
 * closure before handleRewardClick runs.
 */
package com.brivalio.reward.show.ui.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.common.bean.HomePageBean;
import com.garrilix.common.widget.CustomCircleProgressBar;
import com.brivalio.v.show.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.DpRewardCallback;
import unnamed.DisplayUtils;
import unnamed.PrivacyChecker;
import unnamed.AspectDispatcher;
import unnamed.Logger;
import unnamed.UiTask;
import unnamed.TaskExecutor;
import unnamed.ToastUtil;

public class DpRewardDramaView implements View.OnClickListener {
    private final static String TAG = "DpRewardDramaView";
    /**
     * Copied from HomePageBean.getZj_kai_guan in bindData. A value of 0 stops startAutoClose from
     * arming the 5 s auto-claim timer; any other value allows it.
     */
    private int autoCloseFlag;
    private Activity activity;
    private DpRewardCallback callback;

    private WindowManager windowManager;
    //二级容器
    private View rootLayout;
    //内容布局容器
    private View contentLayout;
    private CustomCircleProgressBar progressBar;
    private ImageView redPacketImage;
    private ImageView animationView;
    private ObjectAnimator progressAnimator;
    private ObjectAnimator translateAnimator;
    private ShapeTextView endProgressText;
    private TextView progressNumText;
    private TextView tipsText;
    private TextView addGoldText;
    private com.airbnb.lottie.LottieDrawable lottieAnimation;
    private Animation shakeAnimation = null;

    private CountDownTimer circleTimer;
    private boolean circleRunning;
    /**
     * Time left in the current circle. It is updated on every tick, so a pause keeps it, and
     * bindData and resetView set it back to a full circle.
     */
    private long remainingMillis;
    /**
     * Length of one circle in seconds. It is the denominator of the progress percentage, so a
     * resumed timer carries on from the same percentage instead of starting again at 0.
     */
    private int circleSeconds;
    /**
     * advanceCircle keeps completedCircles at or below totalCircles, and the two being equal is
     * what makes the reward claimable.
     */
    private int completedCircles;
    private int totalCircles;

    private CountDownTimer autoCloseTimer;
    private boolean autoCloseRunning;

    private OrientationEventListener orientationListener;
    private WindowManager.LayoutParams layoutParams;
    private int screenWidth;
    private float downRawX;
    private float downRawY;
    private float lastRawX;
    private float lastRawY;
    /**
     * Values of 0 or less make attachToWindow use its default position.
     */
    private int savedX;
    private int savedY;
    /**
     * Display state set through setDpStatus: -1 initial, 0 paused, 1 running, 2 or 3 a circle just
     * finished, 4 reset that keeps the circle count.
     */
    private int status;

    //构造器初始化各类变量
    public DpRewardDramaView(Activity activity, DpRewardCallback callback) {
        // The view is inflated and added to the window here, before any data is bound, so the
        // circle counts stay 0 until bindData.
        this.activity = activity;
        this.callback = callback;
        findViews();
    }

    //初始化view
    private void findViews() {
        // Without an activity nothing is inflated and rootLayout stays null, so a later
        // attachActivity adds nothing either.
        if (activity == null) return;

        //二级父容器
        rootLayout = LayoutInflater.from(activity).inflate(R.layout.view_dp_reward_drama, null);
        //内容布局容器
        contentLayout = rootLayout.findViewById(R.id.contentLay);
        redPacketImage = rootLayout.findViewById(R.id.red_packet_img);
        animationView = rootLayout.findViewById(R.id.animation_view);
        progressBar = rootLayout.findViewById(R.id.progressbar);
        progressNumText = rootLayout.findViewById(R.id.progressNumTv);

        tipsText = rootLayout.findViewById(R.id.tipsTextTv);
        endProgressText = rootLayout.findViewById(R.id.endProgressTv);
        addGoldText = rootLayout.findViewById(R.id.addGoldAnimXTv);
        tipsText.setText(Html.fromHtml(activity.getString(R.string.home_reward_tips), Html.FROM_HTML_MODE_COMPACT));

        // Because status starts at -1, a first setDpStatus(-1) hits the equality check and returns
        // without resetting the view.
        status = -1;
        initGoldAnimator();
        // No pulse replay on the first attach, since the status is still -1.
        attachToWindow(false);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void attachToWindow(boolean replayPulse) {
        // A non-null windowManager means the view is already added, so nothing is done. hideView
        // and removeRootView null it so a later attach can add the view again, and removeRootView
        // also nulls rootLayout, which the next check then refuses.
        if (windowManager != null) return;
        if (rootLayout == null) return;
        screenWidth = DisplayUtils.getScreenWidth(activity);
        layoutParams = new WindowManager.LayoutParams();
        if (activity instanceof Activity) {
            windowManager = activity.getWindowManager();
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        } else {
            windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            }
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // FLAG_NOT_FOCUSABLE leaves key input with the activity window and lets touches outside
        // the button reach the windows behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // With RIGHT|TOP gravity, x is the offset from the right edge and y the offset from the
        // top.
        layoutParams.gravity = android.view.Gravity.RIGHT | android.view.Gravity.TOP;
        // Default placement is 1/30 of the screen width in from the right and half the screen
        // height down. For example, a 1080 x 2340 screen gives x = 36 and y = 1170.
        layoutParams.x = savedX <= 0 ? (screenWidth / 30) : savedX;
        layoutParams.y = savedY <= 0 ? (DisplayUtils.getScreenHeight(activity) / 2) : savedY;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Measuring with UNSPECIFIED specs fills getMeasuredWidth/Height before layout; the touch
        // listener uses them to centre the button on the finger.
        rootLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        try {
            Log.e(TAG, "initView addView mRootLay mContext = " + activity);
            // A failed addView clears windowManager, so a later attach tries again.
            windowManager.addView(rootLayout, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "initView addView Exception  e = " + e.getMessage());
            windowManager = null;
        }
        // The listener recomputes layoutParams and records raw positions. It returns false, so the
        // event is not consumed and the click listener set below still fires on a tap.
        contentLayout.setOnTouchListener(new View.OnTouchListener() { //监听view
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float curRawX = event.getRawX();
                float curRawY = event.getRawY();

                // Puts the button's centre on the touch point, 25 px higher. For example, rawX 500
                // with a 120 px wide button gives x = 440.
                layoutParams.x = (int) event.getRawX() - rootLayout.getMeasuredWidth() / 2;
                layoutParams.y = (int) event.getRawY() - rootLayout.getMeasuredHeight() / 2 - 25;

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastRawX = curRawX;
                        lastRawY = curRawY;
                        downRawX = curRawX;
                        downRawY = curRawY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        lastRawX = curRawX;
                        lastRawY = curRawY;
                        break;
                }
                return false;
            }
        });
        contentLayout.setOnClickListener(this);

        // The pulse is restarted only in status 2 or 3, the same states in which advanceCircle's
        // delayed task starts it.
        if (replayPulse) {
            if (status == 2 || status == 3) {
                playButtonAnimation();
            }
        }
    }

    //让动画显示
    private void playButtonAnimation() {
        // The scale animation is reloaded each time and bound to contentLayout, so setDpStatus(-1
        // or 4) can cancel it through shakeAnimation.
        shakeAnimation = AnimationUtils.loadAnimation(contentLayout.getContext(), R.anim.btn_scale_anim);
        contentLayout.setAnimation(shakeAnimation);
        shakeAnimation.start();
    }

    //绑定数据
    public void bindData(HomePageBean dataDTO) {
        Logger.d(TAG, "---initData---");
        // Only stores the values; the counter and progress are redrawn on the next resetView or
        // advanceCircle. A per-circle time of 30 s, for example, becomes a remainingMillis of
        // 30000.
        circleSeconds = dataDTO.getZqj_time();
        totalCircles = dataDTO.getZqj_num();
        completedCircles = dataDTO.getCircles_num();
        remainingMillis = circleSeconds * 1000;
        autoCloseFlag = dataDTO.getZj_kai_guan();
    }

    //设置界面状态
    public void setDpStatus(int newStatus) {
        // Repeating the current status is ignored, so duplicate calls do not restart timers or
        // advance the count twice.
        if (status == newStatus) return;
        // -1 and 4 stop the pulse before anything else, so a reset never leaves the button
        // pulsing.
        if (newStatus == -1 || newStatus == 4) {
            if (shakeAnimation != null) {
                shakeAnimation.cancel();
                shakeAnimation = null;
                contentLayout.setAnimation(null);
            }
        }
        // After a circle has finished, pause and start requests are dropped, so only -1, 3 or 4
        // can leave status 2. Status 4 resets the view but keeps completedCircles; -1 also sets it
        // to 0.
        if (status == 2 && (newStatus == 0 || newStatus == 1)) {
            return;
        }
        Logger.d(TAG, "---setDpStatus---status==" + newStatus);
        status = newStatus;
        switch (status) {
            case -1:
                //初始化
                completedCircles = 0;
                resetView();
                break;
            case 0:
                //暂停转圈
                pauseCircleProgress();
                break;
            case 1:
                //开始转圈
                startCircleProgress();
                break;
            case 2:
            case 3:
                //圈数加一
                advanceCircle();
                break;
            case 4:
                resetView();
                break;
        }
    }

    private void startCircleProgress() {
        Logger.d(TAG, "---startCircleProgress---");
        //计时已结束且圈数已满时直接进入完成状态
        if (remainingMillis <= 0 && completedCircles == totalCircles) {
            // With no time left and every circle done, go straight to the finished state; the
            // clamp in advanceCircle keeps completedCircles at totalCircles.
            setDpStatus(2);
            return;
        }
        startCircleTimer();
    }

    private void advanceCircle() {
        completedCircles++;
        // Clamp: with a total of 3, a fourth advance still leaves 3. With a total of 0 the count
        // stays 0, and the check below treats that as complete.
        completedCircles = Math.min(completedCircles, totalCircles);
        if (progressNumText != null) {
            if (totalCircles <= 0) {
                progressNumText.setVisibility(View.GONE);
            } else {
                progressNumText.setVisibility(View.VISIBLE);
            }
            progressNumText.setText(completedCircles + "/" + totalCircles);
        }
        // Only the last circle fills the bar to 100%, shows the end label and tips, and arms the
        // auto-claim; earlier circles just call onCircleAdvanced.
        if (completedCircles == totalCircles) { //最后一步
            setCircleProgress(100); //马上100
            if (progressNumText != null) {
                progressNumText.setVisibility(View.GONE); //消失
            }
            if (endProgressText != null) {
                endProgressText.setVisibility(View.VISIBLE); //出现
            }
            //最后一圈结束时展示提示文字，3秒后隐藏
            if (tipsText != null) {
                tipsText.setVisibility(View.VISIBLE);
                // After 3 s the button starts pulsing unless a reset came first, and the tips
                // hide unless the activity is gone.
                TaskExecutor.postDelayed(new UiTask() {
                    @Override
                    public void run() {
                        if (status == 2 || status == 3) playButtonAnimation();
                        if (!isActivityGone() && tipsText != null)
                            tipsText.setVisibility(View.GONE);
                    }
                }, 3000);
            }
            // The auto-claim countdown starts right away, independent of the 3 s tips delay.
            startAutoClose();
        } else {
            if (callback != null) callback.onCircleAdvanced();
        }
    }

    private void setCircleProgress(int value) {
        if (progressBar != null) progressBar.setProgressNormal(value);
    }

    private void startCircleTimer() {
        // Guards against two timers ticking at once; a pause or reset cancels and clears the flag.
        if (circleRunning) return;
        // Drops any old timer reference before a new timer is created.
        cancelCircleTimer();
        circleRunning = true;
        // Counts down only the remaining time, in 100 ms steps, so a resumed circle still ends at
        // the full circle length overall.
        circleTimer = new CountDownTimer(remainingMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isActivityGone()) return;
                remainingMillis = millisUntilFinished;
                // Progress is measured against the full circle. For example, circleSeconds 10 with
                // 7500 ms left gives (10000 - 7500) / 10000 * 100 = 25.
                int percentage = (int) ((circleSeconds * 1000F - millisUntilFinished) / (circleSeconds * 1000F) * 100);
                setCircleProgress(percentage);
            }

            @Override
            public void onFinish() {
                if (isActivityGone()) return;
                remainingMillis = 0;
                cancelCircleTimer();
                // Setting -1 directly makes the status differ from 2, so the equality check in
                // setDpStatus cannot drop the completion; resetView does not run for this -1.
                status = -1;
                setDpStatus(2);
            }
        };
        circleTimer.start();
    }

    private void cancelCircleTimer() {
        // The flag is cleared even when no timer exists, so startCircleTimer can always run
        // afterwards.
        circleRunning = false;
        if (circleTimer != null) {
            circleTimer.cancel();
            circleTimer = null;
        }
    }

    private void pauseCircleProgress() {
        Logger.d(TAG, "---pauseCircleProgress---");
        cancelCircleTimer();
        // A pause also cancels a pending auto-claim, so a claim cannot fire while the view is
        // paused.
        cancelAutoClose();
    }

    private void resetView() {
        Logger.d(TAG, "---resetView---");
        cancelCircleTimer();
        cancelAutoClose();
        setCircleProgress(0);
        // Restores a full circle of time. completedCircles is left as it is, so status 4 keeps the
        // count while -1 shows 0/total.
        remainingMillis = circleSeconds * 1000;
        if (progressNumText != null) {
            progressNumText.setVisibility(totalCircles <= 0 ? View.GONE : View.VISIBLE);
            progressNumText.setText(completedCircles + "/" + totalCircles);
        }
        if (endProgressText != null) {
            endProgressText.setVisibility(View.INVISIBLE);
        }
        if (redPacketImage != null) {
            redPacketImage.setVisibility(View.VISIBLE);
        }
        if (lottieAnimation != null) {
            lottieAnimation.pauseAnimation();
        }
        if (animationView != null) {
            animationView.setVisibility(View.GONE);
        }
        if (tipsText != null) {
            tipsText.setVisibility(View.GONE);
        }
    }

    private void startAutoClose() {
        // Returns when auto-close is off (autoCloseFlag 0) or a countdown is already running, so
        // repeated completions do not push the deadline back.
        if (autoCloseRunning || autoCloseFlag == 0) return;
        cancelAutoClose();
        autoCloseRunning = true;
        // Claims the reward automatically 5 s after the last circle unless it is paused, reset or
        // clicked first.
        autoCloseTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (isActivityGone()) return;
                // The countdown has already finished; this call only clears the flag and the
                // reference before the claim is reported.
                cancelAutoClose();
                if (callback != null) callback.onRewardClaimed();
            }
        };
        autoCloseTimer.start();
    }

    private void cancelAutoClose() {
        autoCloseRunning = false;
        if (autoCloseTimer != null) {
            autoCloseTimer.cancel();
            autoCloseTimer = null;
        }
    }

    /**
     * Static join point for the execution of onClick. It is built once in the static initializer
     * and shared by every click.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    static {
        initJoinPointFactory();
    }
    private static void initJoinPointFactory() {
        Factory factory = new Factory("DpRewardDramaView.java", DpRewardDramaView.class);
        onClickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "onClick", "com.brivalio.reward.show.ui.view.DpRewardDramaView", "android.view.View", "v", "", "void"),
                700);
    }

    @Override
    public void onClick(View v) {
        // Each click gets a new join point, with this view as this and target and the clicked View
        // as the argument.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        DpRewardClickClosure closure = new DpRewardClickClosure(new Object[]{ this, v, joinPoint });
        // The order of the state array (view, View, join point) must match the casts in
        // DpRewardClickClosure.run; handleRewardClick runs only when that run method is called.
        AspectDispatcher.getInstance().dispatch(closure.linkClosureAndJoinPoint(0x11010));
    }
    static final void handleRewardClick(DpRewardDramaView view, View ignored, JoinPoint joinPoint) {
        // Clicks are ignored entirely until privacy consent is recorded.
        if (!PrivacyChecker.isPrivacyAgreed()) return;
        // A claim needs status 2 and every circle done. Status 3 with all circles done, or any
        // earlier state, falls through to the toast. With a null callback nothing happens and the
        // auto-claim keeps running.
        if (view.status == 2 && view.completedCircles == view.totalCircles) {
            if (view.callback != null) {
                view.cancelAutoClose();
                view.callback.onRewardClaimed();
            }
        } else {
            // The toast tells the user how many circles are needed.
            ToastUtil.showToast("转满" + view.totalCircles + "圈即可领取奖励哦～");
        }
    }

    public void onDestroy() {
        // The orientation listener, progress animator and both timers are stopped before the
        // window is removed.
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
        cancelCircleTimer();
        cancelAutoClose();
        // Removal errors are swallowed so onDestroy always finishes. Afterwards rootLayout is
        // null, so the view cannot be attached again.
        try {
            removeRootView();
            Logger.i(TAG, "onDestroy removeView mRootLay ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏view
     */
    public void hideView() {
        try {
            Log.e(TAG, "hideView  mWindowManager = " + windowManager + " mRootView = " + rootLayout);
            // Unlike removeRootView, this keeps rootLayout, so attachActivity can add the same
            // view again.
            if (windowManager != null && rootLayout != null) {
                windowManager.removeViewImmediate(rootLayout);
                windowManager = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "hideView Exception = " + e.getMessage());
        }
    }

    /**
     * 刷新activity
     */
    public void attachActivity(FragmentActivity activity) {
        try {
            // attachToWindow returns at once while the old window is still attached, so hideView
            // must run first to move the button to the new activity.
            this.activity = activity;
            attachToWindow(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isActivityGone() {
        // Timer, task and animator callbacks check this so they do not touch views once the
        // activity is null, finishing or destroyed.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    private void removeRootView() {
        if (windowManager == null || rootLayout == null) return;
        windowManager.removeViewImmediate(rootLayout);
        rootLayout = null;
        windowManager = null;
    }

    public int getStatus() {
        return status;
    }

    private void initGoldAnimator() {
        if(translateAnimator ==null){
            // Created only once; it slides addGoldText 80 px down over 600 ms at constant speed.
            translateAnimator = ObjectAnimator.ofFloat(addGoldText, "translationY", 0F,80F);
            //设置动画时长
            translateAnimator.setDuration(600);
            translateAnimator.setInterpolator(new LinearInterpolator());
        }
        // Shows the gold text for the length of the slide, then makes it invisible at the end
        // while keeping its layout space.
        translateAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (isActivityGone()) return;
                if(addGoldText==null) return;
                addGoldText.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isActivityGone()) return;
                if(addGoldText==null) return;
                addGoldText.setVisibility(View.INVISIBLE);
            }
            @Override
            public void onAnimationCancel(Animator animation) {}
            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
    }
}
