package com.garrilix.common.event;

/**
 * Posted on the default EventBus after a reward video was verified and closed. The position it was launched
 * with is read by the screens under several names (position, action, source, code, taskType); all return it.
 */
public class RewardEvent {
    private final int type;
    private final int position;
    private final String taskId;
    private final String extra;
    private final String adEcpm;

    /**
     * All values are stored as given; nothing here checks the strings for null.
     */
    public RewardEvent(int type, int position, String taskId, String extra, String adEcpm) {
        this.type = type;
        this.position = position;
        this.taskId = taskId;
        this.extra = extra;
        this.adEcpm = adEcpm;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    /**
     * The five getters are aliases of position, so changing how position is stored changes every
     * reader.
     */
    public int getAction() {
        return position;
    }

    public int getSource() {
        return position;
    }

    public int getCode() {
        return position;
    }

    public int getTaskType() {
        return position;
    }

    public String getTaskId() {
        return taskId;
    }

    /** The red packet the video was watched for travels as the request's task id. */
    public String getRedId() {
        return taskId;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Kept as the string that was passed in; parse it where a number is needed.
     */
    public String getAdEcpm() {
        return adEcpm;
    }
}
