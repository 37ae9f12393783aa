package unnamed;

import com.garrilix.common.event.RewardEvent;
import com.garrilix.common.event.WatchVideoEvent;

import org.greenrobot.eventbus.EventBus;

import adnetwork.AdNetwork;

/**
 * Turns the network's reward video events into the app's: progress and reward verification go to the
 * request's listener, failures to its fail callbacks, and a verified video that is closed posts a RewardEvent
 * (request type, launch position, task id, extra, eCPM) and a WatchVideoEvent on the default EventBus.
 */
public class RewardAdCallback implements AdNetwork.Listener {
    private final RewardVideoRequest request;
    /**
     * Set by onReward. While it is null the video is unverified, and closing it posts nothing.
     */
    private String verifiedEcpm;

    public RewardAdCallback(RewardVideoRequest request) {
        this.request = request;
    }

    private String postId() {
        // The launch position, as text, stands in for the post id in every listener call.
        return String.valueOf(request.getPosition());
    }

    @Override
    public void onComplete() {
        RewardVideoListener listener = request.getListener();
        if (listener == null) return;
        // Reports the same completion under each name a screen may listen for.
        listener.onProgress(1f, postId());
        listener.onAdProgress(1f, postId());
        listener.onVideoProgress(1f, postId());
    }

    @Override
    public void onReward(String ecpm) {
        verifiedEcpm = ecpm;
        if (request.getListener() != null) request.getListener().onRewardVerify(postId());
    }

    @Override
    public void onClose() {
        // A video closed before reward verification grants no reward and posts no event.
        if (verifiedEcpm == null) return;
        // The extra set on the request travels back; without one, the network's eCPM is the extra.
        String extra = request.getExtra() != null ? String.valueOf(request.getExtra()) : verifiedEcpm;
        EventBus.getDefault().post(new RewardEvent(request.getType(), request.getPosition(), request.getTaskId(),
                extra, verifiedEcpm));
        // Posted after RewardEvent on the same default bus.
        EventBus.getDefault().post(new WatchVideoEvent(request.getPosition()));
    }

    @Override
    public void onError(int code, String msg) {
        RewardVideoListener listener = request.getListener();
        if (listener == null) return;
        listener.onFail(msg);
        // Sends a fixed tag here; the network's message goes to onFail.
        listener.onAdError("RewardVideoErrorFull");
    }
}
