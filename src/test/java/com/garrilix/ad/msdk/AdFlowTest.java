/*
 * Exercises reward-video and splash ad flows under Robolectric, running the main looper by hand.
 * Every test appends to one shared log: the init callback, a RewardEvent subscriber on the default
 * EventBus, and each test's own listeners all write to it. Each assertion compares the whole list,
 * so it checks both which callbacks ran and their order. setUp initialises the ad SDK and
 * registers the subscriber before any ad is shown. closeLatestAd taps the dialog view described
 * "close" and drains the looper, so close callbacks have run before the next assertion.
 */
package com.garrilix.ad.msdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.ad.msdk.presenter.SplashAdPresenter;
import com.garrilix.ad.msdk.view.SplashView;
import com.garrilix.common.app.App;
import com.garrilix.common.app.AppConfig;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.bean.RewardVideoParam;
import com.garrilix.common.event.RewardEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdDismissListener;
import unnamed.AdLoader;
import unnamed.AdSwitchConfig;
import unnamed.RewardAdCallback;
import unnamed.RewardVideoListener;
import unnamed.RewardVideoRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AdFlowTest {
    /**
     * Compared as a whole list, so an extra, missing or reordered entry fails the test.
     */
    private final List<String> log = new ArrayList<>();
    private FragmentActivity activity;

    public class Subscriber {
        @Subscribe
        public void onReward(RewardEvent event) {
            log.add("event type=" + event.getType() + " position=" + event.getPosition() + " action=" + event.getAction());
        }
    }

    /**
     * Unregistering needs the same object that was registered, so one final instance serves setUp
     * and tearDown.
     */
    private final Subscriber subscriber = new Subscriber();

    @Before
    public void setUp() {
        // setup() drives the activity through create, start and resume, so it can host the ad
        // dialogs.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Every expected log begins with "init 0", so this callback must report code 0 before any
        // other entry is logged.
        AdInitHelper.initAd(AppConfig.INSTANCE, "group", "a", (code, msg) -> log.add("init " + code), false);
        EventBus.getDefault().register(subscriber);
    }

    @After
    public void tearDown() {
        // The default bus outlives the test instance, so without this each finished test would
        // leave a live subscriber behind.
        EventBus.getDefault().unregister(subscriber);
    }

    private void closeLatestAd() {
        // Null when no dialog was shown, which makes the next line throw.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View close = findByDescription(dialog.getWindow().getDecorView(), "close");
        close.performClick();
        // Runs the tasks the click posted, so the close callbacks and the event are logged before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View findByDescription(View view, String description) {
        ArrayList<View> found = new ArrayList<>();
        view.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Throws IndexOutOfBoundsException when no view carries that content description, failing
        // the test here.
        return found.get(0);
    }

    @Test
    public void rewardVideoFromAdLoaderEndsInRewardEventWithItsPosition() {
        RewardVideoParam param = new RewardVideoParam();
        param.setPosition(1089);
        param.setType(16000);
        AdLoader.INSTANCE.showRewardVideo(activity, param);
        // Showing the ad logs nothing, so the RewardEvent only comes from closing.
        assertEquals(List.of("init 0"), log);

        closeLatestAd();
        // Both position and action carry 1089, the value set on the param; type keeps 16000.
        assertEquals(List.of("init 0", "event type=16000 position=1089 action=1089"), log);
    }

    @Test
    public void presenterReportsShownRewardClosedThenEvent() {
        RewardVideoRequest request = new RewardVideoRequest(activity, 16000);
        // The 1107 given here comes back as the verified postId and as the event's position and
        // action.
        request.setParams(1107, "", "");
        request.setListener(new RewardVideoListener() {
            @Override
            public void onRewardVerify(String postId) {
                log.add("verified " + postId);
            }
        });
        BestInterFullRewardAdPresenter.Companion.getPresenter(activity)
                .showAd(activity, request.build(), new RewardAdCallback(request) {
                    @Override
                    public void onShow() {
                        log.add("shown");
                    }

                    @Override
                    public void onClose() {
                        log.add("closed");
                        // Logging before the super call keeps "closed" ahead of anything
                        // super.onClose causes, which matches the expected order.
                        super.onClose();
                    }
                });
        closeLatestAd();
        // Reward verification is reported before close, and the RewardEvent comes last.
        assertEquals(List.of("init 0", "shown", "verified 1107", "closed",
                "event type=16000 position=1107 action=1107"), log);
    }

    /**
     * Receives the splash outcomes. The action passed to onAdClose is "skip" or "timeout" in the
     * tests below.
     */
    private final class SplashHost implements AdDismissListener {
        @Override
        public void onAdClose(@NonNull String action) {
            log.add("next page after " + action);
        }

        @Override
        public void onProgressFinished() {
            log.add("shown");
        }

        @Override
        public void onAdDismiss() {
            log.add("dismiss");
        }
    }

    private SplashAdPresenter splash(FrameLayout container, TextView skip) {
        FrameLayout root = new FrameLayout(activity);
        root.addView(container);
        root.addView(skip);
        // The container and skip view are attached to a window before the presenter gets them.
        activity.setContentView(root);
        return new SplashAdPresenter(activity, container, new SplashHost(), skip);
    }

    @Test
    public void splashSkipGoesToNextPage() {
        FrameLayout container = new FrameLayout(activity);
        TextView skip = new TextView(activity);
        splash(container, skip).load();
        // Right after load, the skip view counts down from 5 and the container holds one ad view.
        assertEquals("跳过 5", skip.getText().toString());
        assertEquals(1, container.getChildCount());

        skip.performClick();
        // The click is handled without idling the looper, and dismiss comes before the next-page
        // callback.
        assertEquals(List.of("init 0", "shown", "dismiss", "next page after skip"), log);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void splashViewWithStoreSplashOffClosesOnce() {
        // Kept so the shared config can be put back before asserting; a failing assertion then
        // cannot leave it swapped for later tests.
        AppConfigBean loaded = AdSwitchConfig.INSTANCE;
        AdSwitchConfig.INSTANCE = new AppConfigBean(); // no config: the store splash is off
        SplashView view = new SplashView(activity, null);
        view.setCloseListener(() -> log.add("close"));
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The view is on the default bus at this point, so it is taken off before the test ends.
        EventBus.getDefault().unregister(view);
        AdSwitchConfig.INSTANCE = loaded;
        // Within one second the close listener fires exactly once.
        assertEquals(List.of("init 0", "close"), log);
    }

    @Test
    public void splashTimeoutGoesToNextPageAndPauseHoldsIt() {
        FrameLayout container = new FrameLayout(activity);
        TextView skip = new TextView(activity);
        SplashAdPresenter presenter = splash(container, skip);
        presenter.load();
        presenter.pause();
        // While paused, ten seconds pass with no dismiss; the countdown is held.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(List.of("init 0", "shown"), log);

        presenter.resume();
        // The countdown starts at 5, so six more seconds after resume are enough for it to run
        // out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(List.of("init 0", "shown", "dismiss", "next page after timeout"), log);
        // After the timeout, no splash ad is left cached.
        assertNull(unnamed.SplashCacheManager.INSTANCE.getCachedAd());
    }
}
