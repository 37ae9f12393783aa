// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp): events of the drama detail widget.
// Maps carry drama_id (Long), title, cover_image, status (Integer), index (Integer, 1-based), total.
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

public abstract class IDPDramaListener {
    /** Given with showAdIfNeeded: the app calls it once the blocked episode is unlocked, and it plays. */
    public interface Callback {
        void onDramaRewardArrived();
    }

    public void showAdIfNeeded(DPDrama drama, Callback callback, Map<String, Object> map) {}
    /** Asked before moving to an episode; true keeps it locked until the Callback arrives. */
    public boolean isNeedBlock(DPDrama drama, int index, Map<String, Object> map) { return false; }
    public void onDPClose() {}
    public void onDPPageChange(int index, Map<String, Object> map) {}
    public void onDPRequestStart(Map<String, Object> map) {}
    public void onDPRequestSuccess(List<Map<String, Object>> list) {}
    public void onDPRequestFail(int code, String msg, Map<String, Object> map) {}
    public void onDPSeekTo(int index, long positionMs) {}
    public void onDPVideoPlay(Map<String, Object> map) {}
    public void onDPVideoPause(Map<String, Object> map) {}
    public void onDPVideoContinue(Map<String, Object> map) {}
    public void onDPVideoCompletion(Map<String, Object> map) {}
    public void onDPVideoOver(Map<String, Object> map) {}
}
