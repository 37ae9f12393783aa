package unnamed;

import android.app.Activity;

/**
 * A reward video request: the type the screens filter RewardEvent by (e.g. 16000), the launch position, and
 * the task id / sign the reward is for. build() and getAdParam() hand it to the presenter.
 */
public class RewardVideoRequest {
    private final int type;
    private int position;
    /**
     * Task id and sign stay empty rather than null until setParams sets them.
     */
    private String taskId = "";
    private String sign = "";
    /**
     * Optional. When it is null, RewardAdCallback sends the eCPM as the extra.
     */
    private Object extra;
    private RewardVideoListener listener;

    /** The activity is given again to the presenter that shows the video, so it is not kept here. */
    public RewardVideoRequest(Activity activity, int type) {
        this.type = type;
    }

    public void setParams(int position, String taskId, String sign) {
        this.position = position;
        this.taskId = taskId;
        this.sign = sign;
    }

    /**
     * Same as setParams.
     */
    public void setParam(int position, String taskId, String sign) {
        setParams(position, taskId, sign);
    }

    public void setListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    /**
     * Returns the same object, so settings made after build still reach the callback.
     */
    public RewardVideoRequest build() {
        return this;
    }

    /**
     * Same object as build.
     */
    public RewardVideoRequest getAdParam() {
        return this;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getSign() {
        return sign;
    }

    public Object getExtra() {
        return extra;
    }

    public RewardVideoListener getListener() {
        return listener;
    }
}
