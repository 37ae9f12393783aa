/*
 * Shows a draggable floating overlay, in its own window over the activity, that counts reward
 * circles and lets the user claim a reward once all circles are done. For each circle, a countdown
 * timer fills a circular progress bar. When the last circle completes, the overlay loops a Lottie
 * animation, may start a 5 s auto-claim, and lets a tap claim through RewardCallback. Callers
 * drive the progress with setDpStatus, whose codes reset, pause, start or advance it, after
 * initData stores the circle counts and seconds per circle. Dragging moves the window with the
 * finger, and on release a background thread posts UI steps that slide it to the nearer side;
 * clicks pass through AspectDispatcher before handleClickAction runs.
 */
package com.brivalio.reward.show.ui.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.garrilix.common.bean.HomePageBean;
import com.garrilix.common.widget.CustomCircleProgressBar;
import com.brivalio.v.show.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AspectDispatcher;
import unnamed.DisplayUtils;
import unnamed.Logger;
import unnamed.PrivacyChecker;
import unnamed.RewardCallback;
import unnamed.TaskExecutor;
import unnamed.ToastUtil;
import unnamed.UiTask;

public class DpRewardCircleView implements View.OnClickListener {
    // onClick 的 AspectJ 连接点静态信息
    private static JoinPoint.StaticPart clickStaticPart;

    /**
     * Told when a non-final circle ends and when the reward is claimed, by a tap or by the
     * auto-close countdown.
     */
    private RewardCallback rewardCallback;
    private Activity activity;
    private WindowManager windowManager;
    private View rootView;
    //螺旋动画通过type区分
    private int animationType;

    //大额奖励状态，dpStatus == 2可领取；其余状态为不可领取
    private int dpStatus;

    //滑动相关
    private float lastRawX;
    /**
     * The press-down and latest raw screen coordinates; their difference decides between a tap and
     * a drag, using a 20 px threshold.
     */
    private float lastRawY;
    private float downRawX;
    private float downRawY;

    /**
     * These come from initData; advanceCircle caps currentCircles at totalCircles, and status -1
     * sets it back to 0.
     */
    private int totalCircles;//总圈数
    private int currentCircles;//当前圈数
    private int timeSeconds;//圈间隔设定的秒数
    private int rewardSwitch;//开关，为0时不启动自动关闭
    private String goldAmount;// 获取到的金币数量

    /**
     * Ticks every 100 ms for the current circle, and is null whenever no circle is counting.
     */
    private CountDownTimer progressTimer;
    private CountDownTimer autoCloseTimer;// 领取完金额倒计时自动关闭

    /**
     * Kept across pauses so that a resumed circle goes on from where it stopped. Only resetView
     * refills it, to timeSeconds * 1000 (10 s gives 10000), and the finishing timer sets it to 0.
     */
    private long remainingMillis;//剩余毫秒数
    /**
     * Guards startProgressTimer so that a start while a timer is running is ignored.
     */
    private boolean countingDown = false;// 进度条是否启动标识

    private boolean autoClosing = false;// 是否已经启动自动关闭


    private CustomCircleProgressBar progressBar;
    private TextView progressNumText;
    private TextView tipsText;
    private ImageView endProgressImage;
    private TextView addGoldText;

    /**
     * Slides the "+amount" text 80 px down over 600 ms. It is built once in initGoldAnimator.
     */
    private ObjectAnimator translateAnimator;

    private ObjectAnimator rotationAnimator;

    //螺旋动画透明红包
    private ImageView redPacketImage;
    //螺旋动画
    private ImageView animationView;
    /**
     * Reused across plays; playLottie clears its listeners before each play so that callbacks from
     * earlier plays do not pile up.
     */
    private LottieDrawable lottieDrawable;

    private View contentView;

    private OrientationEventListener orientationListener;
    /**
     * Shared by showWindow, the touch listener and the slide steps. Because of the top-left
     * gravity, x and y are pixel offsets from the screen's top-left corner.
     */
    private WindowManager.LayoutParams layoutParams;
    //移动动画停止执行标志
    private volatile boolean moving;
    private int moveStep;// x方向移动步数，负数从右贴到左边，正数从左贴到右边
    private int screenWidth;
    /**
     * Created once and reused; each release that ends a drag starts a new thread running it, and
     * the volatile moving flag ends its loop.
     */
    private Runnable moveRunnable;
    // 贴边移动后记录的坐标
    private int savedX;
    /**
     * Both stay 0 until a slide step runs, and showWindow treats values <= 0 as unset and uses its
     * default position.
     */
    private int savedY;

    static {
        // Runs once at class load so the static join-point description exists before any click.
        initJoinPoints();
    }

    /**
     * initViews inflates the layout and adds the window at once, so the overlay shows as soon as
     * this object is built; it starts in status -1 with no timer running.
     */
    public DpRewardCircleView(Activity activity, RewardCallback rewardCallback) {
        this.activity = activity;
        this.rewardCallback = rewardCallback;
        initViews();
    }

    /**
     * Builds the static description of onClick's signature that onClick combines with each call to
     * form its JoinPoint; the trailing number is passed through as given.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("DpRewardCircleView.java", DpRewardCircleView.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.brivalio.reward.show.ui.view.DpRewardCircleView",
                        "android.view.View", "v", "", "void"), 669);
    }

    //播放螺旋动画
    private void playLottie(int type) {
        // Set before the null checks so that the listener from setLottieListener reads the type of
        // the latest request.
        animationType = type;
        if (animationView == null || activity == null) {
            return;
        }
        animationView.setVisibility(View.VISIBLE);
        if (lottieDrawable == null) {
            lottieDrawable = new LottieDrawable();
        }
        //每次播放前确保重置lottieDrawable
        if (lottieDrawable.isAnimating()) {
            lottieDrawable.cancelAnimation();
        }
        // Cleared so that each play has only the one listener that setLottieListener adds below.
        lottieDrawable.removeAllAnimatorListeners();
        if (type == 0) {
            // The load callback sets the composition and starts playback; any type other than 0 or
            // 1 loads nothing.
            LottieCompositionFactory.fromAsset(activity, "dp_reward.json").addListener(this::playRewardAnim);
        } else if (type == 1) {
            LottieCompositionFactory.fromAsset(activity, "dp_reward_end.json").addListener(this::playRewardEndAnim);
        }
        animationView.setImageDrawable(lottieDrawable);
        setLottieListener();
    }

    /**
     * 播放完成领取动画
     */
    private void playRewardEndAnim(final LottieComposition composition) {
        lottieDrawable.setComposition(composition);
        // A repeat count of -1 makes the completion animation loop until it is paused, for example
        // by resetView.
        lottieDrawable.setRepeatCount(-1);
        lottieDrawable.playAnimation();
    }

    /**
     * 播放奖励螺旋动画
     */
    private void playRewardAnim(final LottieComposition composition) {
        lottieDrawable.setComposition(composition);
        // Plays once, so onAnimationEnd fires and hides the view again.
        lottieDrawable.setRepeatCount(0);
        lottieDrawable.playAnimation();
    }

    /**
     * 设置动画状态监听器
     */
    private void setLottieListener() {
        if (lottieDrawable == null) {
            return;
        }
        // The start hides the red-packet image behind the animation and, for type 0, shows the
        // gold text; only type 0 restores the image at the end, since type 1 loops.
        lottieDrawable.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (isActivityGone()) {
                    return;
                }
                if (redPacketImage != null) {
                    redPacketImage.setVisibility(View.GONE);
                }
                if (animationType == 0) {
                    playAddGoldAnim();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isActivityGone()) {
                    return;
                }
                if (animationType == 0) {
                    //领取动画结束，隐藏lottie视图，防止其他状态再次出现
                    if (animationView != null && lottieDrawable != null) {
                        lottieDrawable.pauseAnimation();
                        animationView.setVisibility(View.GONE);
                    }
                    if (redPacketImage != null) {
                        redPacketImage.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    private void playAddGoldAnim() {
        // Skipped when showReward was given no amount.
        if (addGoldText == null || TextUtils.isEmpty(goldAmount) || translateAnimator == null) {
            return;
        }
        addGoldText.setText("+" + goldAmount);
        translateAnimator.start();

    }

    private void initViews() {
        if (activity == null) {
            return;
        }

        // Inflated without a parent because it becomes the root of its own window.
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_dp_reward_circle, null);
        contentView = rootView.findViewById(R.id.contentLay);
        redPacketImage = rootView.findViewById(R.id.red_packet_img);
        animationView = rootView.findViewById(R.id.animation_view);
        progressBar = rootView.findViewById(R.id.progressbar);
        progressNumText = rootView.findViewById(R.id.progressNumTv);
        tipsText = rootView.findViewById(R.id.tipsTextTv);
        endProgressImage = rootView.findViewById(R.id.endProgressIv);
        addGoldText = rootView.findViewById(R.id.addGoldAnimXTv);

        tipsText.setText(Html.fromHtml(activity.getString(R.string.home_reward_tips), Html.FROM_HTML_MODE_COMPACT));

        // Set directly rather than through setDpStatus, so no reset runs here, and a first
        // setDpStatus(-1) is dropped as a duplicate.
        dpStatus = -1;
        initGoldAnimator();
        showWindow();
    }

    private void initGoldAnimator() {
        // 金币Y值移动的动画
        if (translateAnimator == null) {
            translateAnimator = ObjectAnimator.ofFloat(addGoldText, "translationY", 0f, 80f);
            translateAnimator.setDuration(600);
            translateAnimator.setInterpolator(new LinearInterpolator());
        }
        translateAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (isActivityGone() || addGoldText == null) {
                    return;
                }
                addGoldText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isActivityGone() || addGoldText == null) {
                    return;
                }
                addGoldText.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }


    /**
     * 初始化进度条数据
     */
    public void initData(HomePageBean bean) {
        // Only stores the values; the "current/total" text and remainingMillis are refreshed by
        // the next reset (status -1 or 4), not here.
        Logger.d("DpRewardView", "---initData---");
        timeSeconds = bean.getZqj_time();
        totalCircles = bean.getZqj_num();
        currentCircles = bean.getCircles_num();
        rewardSwitch = bean.getZj_kai_guan();
    }

    /**
     * 开始进度条
     */
    private void startCircleProgress() {
        Logger.d("DpRewardView", "---startCircleProgress---");
        // The last circle has already run out, so the code reports completion instead of starting
        // a timer. With 3 of 3 circles and 0 ms left, status 2 runs advanceCircle, which keeps 3/3
        // and shows the finished state again.
        if (remainingMillis <= 0 && currentCircles == totalCircles) {
            setDpStatus(2);
            return;
        }
        startProgressTimer();
    }

    /**
     * 暂停进度条
     */
    private void pauseCircleProgress() {
        Logger.d("DpRewardView", "---pauseCircleProgress---");
        // remainingMillis keeps its last tick, so status 1 resumes the same circle rather than
        // restarting it.
        stopCircleProgress();
        //暂停进度条时，取消自动关闭倒计时
        cancelAutoClose();
    }

    private void stopCircleProgress() {
        countingDown = false;
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    /**
     * 重置圈数进度效果
     */
    private void resetView() {
        Logger.d("DpRewardView", "---resetView---");
        stopCircleProgress();
        cancelAutoClose();
        setProgress(0);
        // Refills a full circle for the next timer: timeSeconds 10 gives 10000 ms.
        remainingMillis = timeSeconds * 1000;
        if (progressNumText != null) {
            progressNumText.setVisibility(View.VISIBLE);
            progressNumText.setText(currentCircles + "/" + totalCircles);
        }
        if (redPacketImage != null) {
            redPacketImage.setVisibility(View.VISIBLE);
        }

        // The looping completion animation is paused before its view is hidden.
        if (lottieDrawable != null) {
            lottieDrawable.pauseAnimation();
        }

        if (animationView != null) {
            animationView.setVisibility(View.GONE);
        }

        if (endProgressImage != null) {
            endProgressImage.setVisibility(View.INVISIBLE);
        }

        if (tipsText != null) {
            tipsText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 小圈动态走完更新圈数
     */
    private void advanceCircle() {
        // The cap stops repeated completions on the last circle from passing the total, so 3/3
        // stays 3/3.
        currentCircles = Math.min(currentCircles + 1, totalCircles);
        if (progressNumText != null) {
            progressNumText.setText(currentCircles + "/" + totalCircles);
        }

        if (currentCircles == totalCircles) {
            //最后一圈则进度条直接设置为100，并播放螺旋动画
            setProgress(100);
            if (progressNumText != null) {
                progressNumText.setVisibility(View.GONE);
            }
            if (endProgressImage != null) {
                endProgressImage.setVisibility(View.VISIBLE);
            }

            if (tipsText != null) {
                tipsText.setVisibility(View.VISIBLE);
                // Hides the tip after 3 s; the task checks the activity again because it may run
                // after the screen has closed.
                TaskExecutor.postDelayed(new UiTask() {
                    @Override
                    public void run() {
                        if (isActivityGone() || tipsText == null) {
                            return;
                        }
                        tipsText.setVisibility(View.INVISIBLE);
                    }
                }, 3000);
            }

            playLottie(1);
            // 播放完成动画后启动自动关闭
            startAutoCloseTimer();
        } else {
            //若还没最后一圈，则继续启动下一圈
            if (rewardCallback != null) {
                // dpStatus stays at 2 here, and setDpStatus drops 0 and 1 while it is 2. So the
                // caller must send another status first (for example 4, which also refills the
                // time) before status 1 can start the next circle.
                rewardCallback.onCircleAdvanced();
            }
        }
    }


    private boolean isActivityGone() {
        // The timer, Lottie, gold-text and tip callbacks check this first, so late callbacks after
        // the activity finishes do nothing.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * 设置当前进度值
     */
    private void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgressNormal(progress);
        }
    }

    private void cancelAutoClose() {
        // Cleared even when no timer exists, so that startAutoCloseTimer can start a countdown
        // later.
        autoClosing = false;
        if (autoCloseTimer != null) {
            autoCloseTimer.cancel();
            autoCloseTimer = null;
        }
    }

    private void startAutoCloseTimer() {
        // 开关为0时不自动关闭；自动关闭已启动时不重复启动
        if (autoClosing || rewardSwitch == 0) {
            return;
        }
        // Drops any leftover timer object; cancelAutoClose also clears autoClosing, which is set
        // again on the next line.
        cancelAutoClose();
        autoClosing = true;
        // 5000 ms in total with 1000 ms ticks that do nothing; only onFinish acts.
        autoCloseTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Claim happens 5 s after the last circle unless the activity is gone or a pause or
                // reset cancelled the timer.
                if (isActivityGone()) {
                    return;
                }
                // Clears the flag and the reference before claiming, so a later completion can
                // start a new countdown.
                cancelAutoClose();
                if (rewardCallback != null) {
                    rewardCallback.onRewardClaim();
                }
            }
        };
        autoCloseTimer.start();
    }


    /**
     * 进入传入的view树是否连接到Window
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private boolean isViewAttached() {
        if (rootView == null) {
            return false;
        }
        // Checked before updateViewLayout, which needs the view to be added to the window manager.
        return rootView.isAttachedToWindow();
    }

    /**
     * 启动进度条
     */
    private void startProgressTimer() {
        if (countingDown) {
            return;
        }
        stopCircleProgress();
        countingDown = true;

        // Counts down from remainingMillis, so a resumed circle runs only its leftover time, and
        // with 0 left it finishes at once.
        progressTimer = new CountDownTimer(remainingMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isActivityGone()) {
                    return;
                }
                remainingMillis = millisUntilFinished;
                // Progress is the elapsed share of a full circle: with 10 s and 2500 ms left,
                // (10000 - 2500) / 10000 * 100 = 75.
                int progress = (int) ((timeSeconds * 1000f - remainingMillis) / (timeSeconds * 1000f) * 100);
                setProgress(progress);
            }

            @Override
            public void onFinish() {
                if (isActivityGone()) {
                    return;
                }
                remainingMillis = 0;
                stopCircleProgress();
                // Setting -1 directly skips setDpStatus's duplicate and lock checks without
                // running a reset, so the status 2 that follows always applies and runs
                // advanceCircle.
                dpStatus = -1;
                setDpStatus(2);
            }
        };
        progressTimer.start();
    }


    /**
     * Adds the overlay to the given activity's window. This works after hideView, which keeps
     * rootView, but not after onDestroy. Timers and status are left as they are, and any exception
     * is only printed.
     */
    public void attachActivity(FragmentActivity activity) {
        try {
            this.activity = activity;
            showWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showWindow() {
        // A non-null windowManager means the window is already added; a null rootView means
        // onDestroy has already run.
        if (windowManager != null || rootView == null) {
            return;
        }
        screenWidth = DisplayUtils.getScreenWidth(activity);
        layoutParams = new WindowManager.LayoutParams();
        if (activity instanceof Activity) {
            windowManager = activity.getWindowManager();
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        } else {
            windowManager = (WindowManager) activity.getSystemService(Activity.WINDOW_SERVICE);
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
        //不可支点获取焦点，不占键盘
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

        // Top-left gravity matches the raw screen coordinates that the touch listener writes into
        // x and y.
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;

        // When nothing has been saved, the window is placed 1/30 of the width from the left (36 px
        // on a 1080 px screen) and halfway down.
        layoutParams.x = savedX <= 0 ? screenWidth / 30 : savedX;
        layoutParams.y = savedY <= 0 ? DisplayUtils.getScreenHeight(activity) / 2 : savedY;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //第一次初始化添加，测量一次view宽高，再添加
        rootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        try {
            Log.e("DpRewardView", "initView addView mRootLay mContext = " + activity);
            windowManager.addView(rootView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DpRewardView", "initView addView Exception  e = " + e.getMessage());
            // Not added, so a later showWindow tries again.
            windowManager = null;
        }


        // Every event recomputes layoutParams to centre the window on the finger, 25 px higher,
        // but the window moves only when ACTION_MOVE applies them.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float x = event.getRawX();
                float y = event.getRawY();
                layoutParams.x = (int) event.getRawX() - rootView.getMeasuredWidth() / 2;
                layoutParams.y = (int) event.getRawY() - rootView.getMeasuredHeight() / 2 - 25;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:  //手指按下时记录点击的坐标
                        lastRawX = x;
                        lastRawY = y;
                        downRawX = lastRawX;
                        downRawY = lastRawY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        lastRawX = x;
                        lastRawY = y;
                        // Ignores jitter: the window follows the finger only once it is more than
                        // 20 px from the press point on either axis.
                        if (Math.abs(lastRawX - downRawX) > 20 || Math.abs(lastRawY - downRawY) > 20) {
                            if (rootView != null) {
                                if (!isViewAttached()) {
                                    windowManager.addView(rootView, layoutParams);
                                }
                                windowManager.updateViewLayout(rootView, layoutParams);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // A release with both offsets under 20 px counts as a tap, for example a
                        // press at (100, 200) and a release at (110, 205); returning false lets
                        // the click listener fire.
                        if (Math.abs(lastRawX - downRawX) < 20 && Math.abs(lastRawY - downRawY) < 20) {
                            break;
                        }
                        snapToEdge((int) x);//手指抬起时停驻到屏幕左边或者右边
                        // A drag's release is consumed here, so the click listener does not fire.
                        v.setPressed(false);
                        return true;
                }
                return false;  //这里如果设置成true，点击事件将被拦截掉
            }
        });
        contentView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The click body does not run here. aroundClick receives an OnClickClosure that holds this
        // view, the clicked view and the join point, and the closure's run calls
        // handleClickAction.
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
        AspectDispatcher dispatcher = AspectDispatcher.aspectOf();
        Object[] state = {this, v, joinPoint};
        dispatcher.aroundClick(new OnClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    static final void handleClickAction(DpRewardCircleView dpRewardCircleView, View v, JoinPoint joinPoint) {
        // Until the privacy agreement is accepted, a tap does nothing, not even the hint toast.
        if (!PrivacyChecker.isAgreed()) {
            return;
        }
        // Both checks are needed, because status 2 is also reached at the end of every non-final
        // circle.
        if (dpRewardCircleView.dpStatus == 2 && dpRewardCircleView.currentCircles == dpRewardCircleView.totalCircles) {
            if (dpRewardCircleView.rewardCallback != null) {
                // Cancelled first so that the auto-close countdown cannot claim the reward a
                // second time.
                dpRewardCircleView.cancelAutoClose();
                dpRewardCircleView.rewardCallback.onRewardClaim();
            }
        } else {
            // Shown for any other tap, including while the last circle is still counting.
            ToastUtil.show("转满3圈即可领取高额奖励哦～");
        }
    }

    public void onDestroy() {
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }

        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
        // Stops both timers so that no countdown callback runs after the window is gone.
        stopCircleProgress();
        cancelAutoClose();

        try {
            // removeView also sets rootView to null, so after this neither showWindow nor
            // attachActivity can add the overlay again.
            removeView();
            Logger.i( "DpRewardView", "onDestroy removeView mRootLay " );
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void removeView() {
        // Ends any edge slide, since each pending step checks this flag before moving the window.
        moving = false;
        if (windowManager != null && rootView != null) {
            windowManager.removeViewImmediate(rootView);
            rootView = null;
            windowManager = null;
        }
    }

    /**
     * Unlike removeView, this keeps rootView so the same view can be added again; the timers and
     * status keep running.
     */
    public void hideView() {
        try {
            Log.e("DpRewardView", "hideView  mWindowManager = " + windowManager + " mRootView = " + rootView);
            moving = false;
            if (windowManager != null && rootView != null) {
                windowManager.removeViewImmediate(rootView);
                windowManager = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DpRewardView", "hideView Exception = " + e.getMessage());
        }
    }

    public int getDpStatus() {
        return dpStatus;
    }


    /**
     * 游戏大额奖励领取完成，播放金币动画
     */
    public void showReward(String amount) {
        // Stored first because the type-0 animation's start listener shows it as "+amount".
        this.goldAmount = amount;
        // 显示完成动画
        playLottie(0);
    }


    /**
     * @param status //获取首页大额奖励进度圈圈状态 0-加载时动画停止 1-动画前进，2-动画完成可领取
     */
    public void setDpStatus(int status) {

        // A repeat of the current status is ignored.
        if (dpStatus == status) {
            return;
        }
        // While the reward is claimable, pause and start requests are dropped; -1, 3 and 4 still
        // pass.
        if (dpStatus == 2 && (status == 0 || status == 1)) {
            return;
        }
        Logger.d("DpRewardView", "---setDpStatus---status==" + status);
        dpStatus = status;

        switch (status) {
            case -1:
                //状态 重置
                currentCircles = 0;
                resetView();
                break;
            case 0:
                pauseCircleProgress();
                break;
            case 1:
                startCircleProgress();
                break;
            case 2:
                advanceCircle();
                break;
            // Advances a circle like status 2 but leaves dpStatus at 3, so a tap then shows the
            // hint instead of claiming.
            case 3:
                advanceCircle();
                break;
            // Resets the progress and refills the time but, unlike -1, keeps currentCircles.
            case 4:
                resetView();
                break;
            default:
                break;
        }
    }

    private void snapToEdge(int x) {
        // The midpoint picks the side: on a 1080 px screen, a release at x 700 slides right by 80
        // px per step.
        if (x < screenWidth / 2) { // 上一次位置在左边
            moveStep = -80;
        } else { //上一次位置在右边
            moveStep = 80;
        }
        moving = true;
        if (moveRunnable == null) {
            moveRunnable = new Runnable() {
                @Override
                public void run() {
                    // Runs on a background thread that only paces the steps; each step runs on the
                    // main thread, where hideView and onDestroy end the slide, and saves its
                    // position so a re-shown window reappears there.
                    while (moving) {
                        TaskExecutor.post(new UiTask() {
                            @Override
                            public void run() {
                                if (!moving) {
                                    return;
                                }
                                // From x 650 with a step of 80, the steps give 730, 810, 890, 970
                                // and 1050, then 1130, which is clamped to 1080 and ends the
                                // slide.
                                layoutParams.x += moveStep;
                                // Clamped to 0 or screenWidth, and the slide stops when it reaches
                                // either edge.
                                if (layoutParams.x <= 0) {
                                    layoutParams.x = 0;
                                    moving = false;
                                } else if (layoutParams.x >= screenWidth) {
                                    layoutParams.x = screenWidth;
                                    moving = false;
                                }

                                if (rootView != null && windowManager != null) {
                                    if (!isViewAttached()) {
                                        windowManager.addView(rootView, layoutParams);
                                    }
                                    windowManager.updateViewLayout(rootView, layoutParams);
                                    savedX = layoutParams.x;
                                    savedY = layoutParams.y;
                                } else {
                                    moving = false;
                                }
                            }
                        });
                        try {
                            Thread.sleep(10);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
        }
        // Each release starts a new thread that runs the shared runnable.
        new Thread(moveRunnable).start();
    }
}
