/*
 * Drives the daily task screen. It observes the view model's task list to fill the task recycler,
 * the shared count of claimable tasks and the yuanbao progress bar, and it reacts to claim results
 * with a reward panel, a DP red-packet dialog or a withdrawal dialog. Clicking a finished task
 * claims it. A red-packet result then opens the DP dialog and remembers its red id in
 * pendingRedId. Watching the offered video posts a RewardEvent on EventBus, and onDpRewardEvent
 * claims again with that red id and the event's extra data. Yuanbao claims follow the same
 * ad-then-event path with YUANBAO_REWARD as the source.
 */
package com.brivalio.v.show.ui.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;

import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.common.app.AppConfig;
import com.garrilix.common.app.AppKT;
import com.garrilix.common.app.AppKTKt;
import com.garrilix.common.bean.HomeCircleRedBean;
import com.garrilix.common.bean.NewTaskListBean;
import com.garrilix.common.event.EventConstants;
import com.garrilix.common.event.RewardEvent;
import com.garrilix.common.model.videoshow.TaskRedXiaoBean;
import com.garrilix.common.widget.YuanbaoRecyclerView;
import com.garrilix.mvvm.base.BaseDbFragment;
import com.brivalio.v.show.R;
import com.brivalio.v.show.databinding.FragmentOneworldBinding;
import com.brivalio.v.show.ui.dialog.DpRewardDialogFragment;
import com.brivalio.v.show.ui.dialog.TixianRewardDialogFragment;
import com.brivalio.v.show.viewmodel.OneDayWorldViewModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppPreferences;
import unnamed.RewardAdCallback;
import unnamed.RewardVideoRequest;
import unnamed.SoundManager;
import unnamed.TaskExecutor;
import unnamed.Analytics;
import unnamed.PrivacyChecker;
import unnamed.UiTask;
import unnamed.TrackingHelper;
import unnamed.ToastUtil;

/**
 * 看视频赚钱碎片类 - 每日任务、奖励领取等功能
 * 负责显示用户每日任务列表、元宝状态、金币奖励等功能
 * 处理任务完成状态更新、广告展示和奖励发放逻辑
 * 也负责元宝奖励领取和提现弹窗
 */
public class OneDayWorldFragment extends BaseDbFragment<OneDayWorldViewModel, FragmentOneworldBinding>
        implements YuanbaoRecyclerView.OnClickItemWorld {

    // 所在的Activity对象
    private Activity activity;
    // 是否有可用的元宝
    boolean yuanbaoAvailable = false;
    /** DP奖励弹窗 */
    private DpRewardDialogFragment dpRewardDialog;
    /** 提现界面领元宝弹窗 */
    TixianRewardDialogFragment tixianDialog;
    /**
     * 任务列表是否已经获取
     */
    boolean taskReady;
    /**
     * 点击的任务项
     */
    NewTaskListBean.Ren_wu selectedTask;
    // 防快速重复领取：记录上次领取元宝的时间戳
    private static long lastClickTime = 0;
    // 当前待领取的红包ID
    private volatile String pendingRedId;

    @Override
    public void initData() {
        super.initData();
        // 监听任务列表数据
        if (!isFragmentDestroy()) {
            // The observer is tied to the view lifecycle owner, so updates stop when the
            // fragment's view is destroyed.
            if (mViewModel != null) mViewModel.getTaskListLiveData().observe(getViewLifecycleOwner(), new Observer<NewTaskListBean>() {
                @Override
                public void onChanged(NewTaskListBean taskListBean) {
                    if (isFragmentDestroy()) {
                        return;
                    }
                    if (null != taskListBean) {
                        // 绑定对象为空时返回
                        if (null == getMDatabind()) return;
                        // The yuanbao block sits inside this check, so a list without tasks also
                        // leaves the yuanbao figures unchanged. The progress bar shows how many
                        // yuanbao are used up: yb_len_num 10 and yb_num 3 give max 10 and progress
                        // 7, and yuanbaoAvailable becomes true.
                        if (taskListBean.getRen_wu() != null) {
                            // 更新任务列表
                            getMDatabind().taskRecycler.setTaskList((ArrayList) taskListBean.getRen_wu());
                            // 标记任务列表已准备好
                            TaskExecutor.postDelayed(new UiTask() {
                                @Override
                                public void run() {
                                    if (isFragmentDestroy()) {
                                        return;
                                    }
                                    // Set 1500 ms after every list that has tasks, unless the
                                    // fragment is gone by then.
                                    taskReady = true;
                                }
                            }, 1500);
                            // Counts tasks with status 1, the state that onClickItemPlay treats as
                            // claimable, and skips null entries. Example: statuses 0, 1, 1, 2 give
                            // a count of 2, which goes to the shared view model.
                            int taskCount = 0;
                            for (NewTaskListBean.Ren_wu task : taskListBean.getRen_wu()) {
                                if (task != null && task.getStatus() == 1) {
                                    taskCount++;
                                }
                            }
                            // 更新可领取奖励的任务数量
                            AppKTKt.getSharedViewModel().getTaskCountLiveData().setValue(taskCount);
                            // 打印任务列表数据（调试用）
                            Log.e("object", taskListBean.toString());
                            // 更新元宝信息
                            if (taskListBean.getYb() != null) {
                                // 更新元宝最大可领取值
                                getMDatabind().ybMaxText.setText(taskListBean.getYb().getMsg_max() + "");
                                // 更新元宝最小可领取值
                                getMDatabind().ybMinText.setText(taskListBean.getYb().getMsg_min() + "");
                                // 更新当前元宝数量
                                getMDatabind().ybNumText.setText(taskListBean.getYb().getYb_num() + "");
                                // 判断元宝是否可用
                                yuanbaoAvailable = taskListBean.getYb().getYb_num() > 0;
                                // 设置元宝进度条最大值
                                getMDatabind().ybProgress.setMax(taskListBean.getYb().getYb_len_num());
                                // 设置元宝进度条当前值
                                getMDatabind().ybProgress.setProgress(taskListBean.getYb().getYb_len_num() - taskListBean.getYb().getYb_num());
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void createObserver() {
        super.createObserver();

        // When the view model is missing or the fragment is already destroyed, none of the three
        // observers is registered.
        if (mViewModel == null || isFragmentDestroy()) return;

        // 监听红包数据
        mViewModel.getRedBeanLiveData().observe(getViewLifecycleOwner(), new Observer<HomeCircleRedBean>() {
            @Override
            public void onChanged(HomeCircleRedBean homeCircleRedBean) {
                if (isFragmentDestroy() || homeCircleRedBean == null || mViewModel == null) {
                    return;
                }
                // postValue delivers the loading flag asynchronously, ahead of whichever branch
                // runs below.
                AppKT.appState.getLoadingLiveData().postValue(true);
                // Inside this anonymous observer, this is the observer object, so the lock is held
                // on it and not on the fragment.
                synchronized (this) {
                    // An empty pendingRedId means no dialog claim is waiting, so the result opens
                    // the DP dialog. A set id means this result follows that dialog's claim, so it
                    // shows gold and yuanbao directly. Example: gold 50 and yb 3 show "+50" and
                    // "+3".
                    if (TextUtils.isEmpty(pendingRedId)) {
                        // 没有待领取的红包，走DP弹窗展示
                        showDpRewardDialog(homeCircleRedBean);
                    } else {
                        // 清空pendingRedId后再展示领取结果，防止重复
                        pendingRedId = "";
                        mViewModel.getGoldText().setValue("+" + homeCircleRedBean.getGold());
                        mViewModel.getYbText().setValue("+" + homeCircleRedBean.getYb());
                        // State 2 falls into the last branch of updateRewardState, which shows
                        // both the task and yuanbao layouts.
                        updateRewardState(2);
                    }
                }
            }
        });

        // 监听任务红包数据
        mViewModel.getTaskRedLiveData().observe(getViewLifecycleOwner(), new Observer<TaskRedXiaoBean>() {
            @Override
            public void onChanged(TaskRedXiaoBean taskRed) {
                Log.e("TaskRedXiaoe", "-------- objects = " + taskRed + " isFragmentDestroy = " + isFragmentDestroy() + " mViewModel =  " + mViewModel);
                // The log line above runs before this destroy check.
                if (isFragmentDestroy()) return;
                if (taskRed != null && mViewModel != null) {
                    Log.e("TaskRedXiaoe", "Gold = " + taskRed.getGold());
                    // An empty gold value clears the text instead of showing a bare "+". State 0
                    // then shows only the task layout.
                    if (!TextUtils.isEmpty(taskRed.getGold())) {
                        mViewModel.getGoldText().setValue("+" + taskRed.getGold());
                    } else {
                        mViewModel.getGoldText().setValue("");
                    }
                    updateRewardState(0);
                }
            }
        });
        // 监听元宝奖励回调
        mViewModel.getYbRedLiveData().observe(getViewLifecycleOwner(), new Observer<HomeCircleRedBean>() {
            @Override
            public void onChanged(HomeCircleRedBean homeCircleRedBean) {
                if (isFragmentDestroy() || mViewModel == null) {
                    return;
                }
                if (homeCircleRedBean != null) {
                    // 更新元宝文字并弹出提现弹窗
                    mViewModel.getYbText().setValue("+" + homeCircleRedBean.getYb());
                    // Reuses a single dialog instance; see showTixianDialog.
                    showTixianDialog(homeCircleRedBean);
                }
            }
        });
    }

    /**
     * 显示奖励领取结果：
     * <ul>
     *     <li>state=0：显示 taskLayout，隐藏 yuanbaoLayout</li>
     *     <li>state=1：隐藏 taskLayout，显示 yuanbaoLayout</li>
     *     <li>其他：两者都显示</li>
     * </ul>
     * 900ms 后播放领取音效，随后隐藏 loadingLayout，2s 后刷新任务列表。
     *
     * @param state 显示状态
     */
    private synchronized void updateRewardState(int state) {
        // rewardLayout is never hidden in this method. loadingLayout is hidden by the 0 ms task,
        // hidden again at 2000 ms just before the refresh, and the sound plays at 900 ms.
        getMDatabind().rewardLayout.setVisibility(View.VISIBLE);
        getMDatabind().loadingLayout.setVisibility(View.VISIBLE);

        if (state == 0) {
            getMDatabind().taskLayout.setVisibility(View.VISIBLE);
            getMDatabind().yuanbaoLayout.setVisibility(View.GONE);
        } else if (state == 1) {
            getMDatabind().taskLayout.setVisibility(View.GONE);
            getMDatabind().yuanbaoLayout.setVisibility(View.VISIBLE);
        } else {
            getMDatabind().taskLayout.setVisibility(View.VISIBLE);
            getMDatabind().yuanbaoLayout.setVisibility(View.VISIBLE);
        }

        // 领取奖励音效
        TaskExecutor.postDelayed(new UiTask() {
            @Override
            public void run() {
                SoundManager.getInstance().playRewardSound();
            }
        }, 900);

        // 隐藏loading
        TaskExecutor.postDelayed(new UiTask() {
            @Override
            public void run() {
                if (isFragmentDestroy()) {
                    return;
                }
                getMDatabind().loadingLayout.setVisibility(View.GONE);
            }
        }, 0);

        // 延迟后刷新任务列表
        TaskExecutor.postDelayed(new UiTask() {
            @Override
            public void run() {
                if (isFragmentDestroy()) {
                    return;
                }
                getMDatabind().loadingLayout.setVisibility(View.GONE);
                // Reloads the tasks once the reward panel has been up for 2 s.
                mViewModel.refreshTaskList();
            }
        }, 2000);
    }

    /**
     * 显示奖励提示信息Toast。
     *
     * @param type 提示类型：0-奖励提示，1-元宝提示
     */
    private void showRewardTips(int type) {
        if (isFragmentDestroy()) return;
        View toastView = View.inflate(activity, R.layout.dialog_reward_tips, null);
        TextView tipsTextTv = toastView.findViewById(R.id.tipsTextTv);
        if (type == 0) {
            // The Html.fromHtml overload that takes flags exists from API 24. Older versions set
            // the string resource text without HTML parsing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tipsTextTv.setText(Html.fromHtml(getString(R.string.home_reward_tips_des),
                        Html.FROM_HTML_MODE_COMPACT));
            } else {
                tipsTextTv.setText(getString(R.string.home_reward_tips_des));
            }
        } else if (type == 1) {
            // Any other type leaves the inflated layout's own text.
            tipsTextTv.setText("看视频得元宝\n立即提现");
        }
        ToastUtil.showCustomToast(activity, toastView);
    }

    /**
     * 收到红包数据后，弹出 DP 红包弹窗。
     * <p>
     * 弹窗显示前暂停背景音乐，弹窗操作交给 {@link #handleDpRewardAction(int)} 处理。
     */
    private void showDpRewardDialog(HomeCircleRedBean red) {
        if (isFragmentDestroy() || red == null) return;

        // Stored before the show check, so the id is updated even when the dialog is already up.
        // The ad event and the next red-packet result both read it.
        pendingRedId = red.getRed_id();

        // Created once and reused, so the callback is bound only at creation.
        if (dpRewardDialog == null) {
            dpRewardDialog = DpRewardDialogFragment.newInstance();
            dpRewardDialog.setCallback(this::handleDpRewardAction);
        }
        // Skips showing when the dialog's view already exists. Background music is stopped only
        // when it actually opens.
        if (!dpRewardDialog.isViewCreated()) {
            // 弹窗显示时暂停背景音乐
            SoundManager.getInstance().stopBgm();
            dpRewardDialog.showWithRedInfo(getChildFragmentManager(), "每日任务红包任务界面", red);
        }
    }

    /**
     * 监听 NestedScrollView 滚动，控制标题的透明度。
     *
     * <p>滚动距离不超过 120px 时透明度随距离从 0 渐变到 1，超过 120px 后标题不透明。</p>
     *
     * @param nestedScrollView 滚动视图
     * @param scrollX          当前 X 轴位移
     * @param scrollY          当前 Y 轴位移
     * @param oldScrollX       旧 X 轴位移
     * @param oldScrollY       旧 Y 轴位移
     */
    private void onScrollChanged(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Example: scrollY 0 gives alpha 0, 60 gives 0.5, and any value above 120 gives 1.
        if (scrollY <= 120) {
            float alpha = scrollY / 120f;
            Log.e("scroll", "scrollX" + alpha);
            getMDatabind().titleText.setAlpha(alpha);
        } else {
            //超出部分标题不透明
            getMDatabind().titleText.setAlpha(1.0f);
        }
    }

    /**
     * 处理 DP 弹窗用户操作。
     *
     * <ul>
     *     <li>{@code 0}：清空 pendingRedId</li>
     *     <li>{@code 1}：先弹提示，再播放激励视频</li>
     *     <li>{@code 2}：清空 pendingRedId，按 Tid 领取任务奖励</li>
     * </ul>
     *
     * @param type 按钮类型
     */
    private void handleDpRewardAction(int type) {
        // Clearing the id means a later red-packet result opens the dialog again instead of
        // showing the reward panel.
        if (type == 0) {
            pendingRedId = "";
        } else if (type == 1) {
            // pendingRedId is left as is here, because onDpRewardEvent passes it to
            // claimTaskReward once the ad finishes.
            showRewardTips(0);
            // pendingRedId 保持不变，广告回调后使用
            showRewardVideoAd(EventConstants.TASK_REWARD);
        } else if (type == 2) {
            pendingRedId = "";
            // Without a clicked task, type 2 only clears the id.
            if (selectedTask != null) {
                mViewModel.claimTaskById(selectedTask.getTid() + "");
            }
        }
    }

    /**
     * 播放插屏广告。
     *
     * @param scene 广告场景标识
     */
    private void showInterstitialAd(int scene) {
        // Passes the scene number straight through with a null callback.
        InterFullSinglePresenter presenter = InterFullSinglePresenter.Companion.getPresenter(activity);
        presenter.showAd(scene, null, activity);
    }

    /**
     * 展示激励视频广告并注册广告回调。
     *
     * @param source 广告来源场景标识（如 {@link EventConstants#TASK_REWARD}），
     *               用于广告回调中区分操作成功后的行为
     */
    private void showRewardVideoAd(int source) {
        // 确保页面仍然存活
        if (isFragmentDestroy()) return;

        // onDpRewardEvent acts only on events of type 16000, the same value given to this request.
        BestInterFullRewardAdPresenter presenter = BestInterFullRewardAdPresenter.Companion.getPresenter(activity);
        // 创建广告请求
        RewardVideoRequest request = new RewardVideoRequest(activity, 16000);
        // source 决定回调后走哪个分支（任务领取 vs 元宝领取）
        request.setParams(source, "", "");
        // No listener is set on the request. This fragment acts on the ad's outcome only through
        // onDpRewardEvent.
        request.setListener(null);

        RewardAdCallback rewardAdCallback = new RewardAdCallback(request);
        presenter.showRewardAd(activity, request.build(), rewardAdCallback);

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Stored here for the tips toast, the ad presenters and the ImmersionBar-free parts of
        // this screen.
        activity = getActivity();
        getMDatabind().setViewModel(mViewModel);
        getMDatabind().setProxy(this);
        getMDatabind().taskRecycler.setOnClickItemListener(this);
        // Starting from an empty id means the first red-packet result goes to the DP dialog
        // branch.
        pendingRedId = "";
        // Scrolling drives the title's alpha through onScrollChanged.
        getMDatabind().scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> OneDayWorldFragment.this.onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));

    }

    @Override
    public int layoutId() {
        return R.layout.fragment_oneworld;
    }


    @Override
    public void onClickItemPlay(NewTaskListBean.Ren_wu ren_wu) {
        // Status 0 switches the shared task type: type 1 maps to 0, type 2 to 2, and type 3 to 1.
        // Any other type does nothing.
        if (ren_wu.getStatus() == 0) { //未完成
            //按任务类型切换到对应页面
            int type = ren_wu.getType();
            if (type == 1) {
                AppKTKt.getSharedViewModel().getTaskTypeLiveData().setValue(0);
            } else if (type == 2) {
                AppKTKt.getSharedViewModel().getTaskTypeLiveData().setValue(2);
            } else if (type == 3) {
                AppKTKt.getSharedViewModel().getTaskTypeLiveData().setValue(1);
            }
        } else if (ren_wu.getStatus() == 1) {//已完成
            Analytics.getInstance().trackEvent(AppConfig.PAGE_ID, "taskpage_taskreward_click");
            selectedTask = ren_wu;
            pendingRedId = "";
            // The first claim sends "0" for both the red id and the extra. pendingRedId is cleared
            // so that a red-packet result opens the DP dialog.
            mViewModel.claimTaskReward(ren_wu.getTid() + "", "0", "0");
        } else { //已领取
            // Reached for every status other than 0 and 1.
            ToastUtil.showToast("已领取");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registered from onCreate to onDestroy, so events arrive for the fragment's whole
        // lifetime and not only while its view exists.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDpRewardEvent(RewardEvent event) {
        // Events of any other type are ignored.
        if (event != null && event.getType() == 16000) {
            // DP弹窗的激励视频看完后领取任务红包
            if (event.getSource() == EventConstants.TASK_REWARD) {
                // Only null is checked, so an empty pendingRedId is still sent as the red id.
                if (selectedTask != null && pendingRedId != null) {
                    mViewModel.claimTaskReward(selectedTask.getTid() + "", pendingRedId, event.getExtra());
                }
            } else if (event.getSource() == EventConstants.YUANBAO_REWARD) {
                // 元宝按钮 → 看完视频领取元宝
                // 1秒内禁止重复领取
                if (System.currentTimeMillis() - lastClickTime >= 1000) {
                    lastClickTime = System.currentTimeMillis();
                    mViewModel.claimYuanbao(event.getExtra());
                }
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.getInstance().trackPageEnd(null,"moneypage_view");
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.getInstance().trackEvent(AppConfig.PAGE_ID,"taskpage_show");
        Analytics.getInstance().trackPageStart(null,"moneypage_view");
        if (mViewModel != null) {
            // The task list is reloaded on every resume.
            mViewModel.refreshTaskList();
        }
        // Writes false to this preference key on every resume.
        AppPreferences.INSTANCE.putBoolean("去刷视频赚收益",false);
        // 满足条件时进入界面播放插屏广告，并记录进入日期（每天首次进入时播放）
        if (!TrackingHelper.isFeatureEnabled(14)
                || !TrackingHelper.getTodayDate().equals(AppPreferences.INSTANCE.getString("KEY_ENTER_TASK", ""))) {
            // Plays when feature 14 is off, or when the stored date differs from today. Storing
            // today's date means that, with the feature on, the ad shows only on the first resume
            // of the day.
            showInterstitialAd(1010);
            AppPreferences.INSTANCE.putString("KEY_ENTER_TASK", TrackingHelper.getTodayDate());
        }
    }


    /**
     * 元宝按钮点击事件。
     *
     * <p>1. 检查用户是否已同意隐私协议，未同意则直接return</p>
     * <p>2. 元宝可用则展示激励视频广告（事件源 YUANBAO_REWARD）→ 看完后领取元宝奖励</p>
     * <p>3. 不可用则提示"明天再来"</p>
     */
    public void onYuanbaoClick() {
        if (!PrivacyChecker.isAgreed()) {
            return;
        }
        // yuanbaoAvailable is false until a task list with yuanbao data arrives, so an early tap
        // gets the "come back tomorrow" message.
        if (yuanbaoAvailable) {
            Analytics.getInstance().trackEvent(AppConfig.PAGE_ID, "taskpage_yuanbao_click");
            showRewardVideoAd(EventConstants.YUANBAO_REWARD);
        } else {
            ToastUtil.showMessage("元宝已领完，明天再来吧～");
        }
    }

    /**
     * 弹出提现界面领元宝弹窗。
     * <p>
     * 由领取元宝回调触发。
     */
    private void showTixianDialog(HomeCircleRedBean red) {
        // Created once and reused. Its callback only plays the reward sound 300 ms after a type 1
        // action.
        if (tixianDialog == null) {
            tixianDialog = new TixianRewardDialogFragment();
            tixianDialog.setCallback(type -> {
                if (1 == type) {
                    // 延迟播放领取音效
                    TaskExecutor.postDelayed(new UiTask() {
                        @Override
                        public void run() {
                            SoundManager.getInstance().playRewardSound();
                        }
                    }, 300);
                }
            });
        }
        // Shown on every call with the latest red-packet data.
        tixianDialog.showWithRedInfo(getChildFragmentManager(), "提现界面领元宝弹窗", red);
    }
}
