package com.garrilix.common.bean;

/** What a screen asks a reward video for: launch position, request type, and the task id / sign it is for. */
public class RewardVideoParam {
    private int position;
    private int type;
    /**
     * taskId and did have no setters, so a param filled through the setters here leaves both null.
     */
    private String taskId;
    private String did;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getDid() {
        return did;
    }
}
