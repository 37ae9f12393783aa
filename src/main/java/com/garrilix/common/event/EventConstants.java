package com.garrilix.common.event;

/**
 * Launch positions of the reward videos, given as the first argument of RewardVideoRequest.setParams and read
 * back from RewardEvent. They differ from each other and from the numeric positions (1088-1092) used elsewhere.
 */
public final class EventConstants {
    /**
     * DRAW_OUT_AD is an alias, not a position of its own: a listener for VIDEO_PROGRESS also
     * receives the withdraw-count dialog's video.
     */
    public static final int DRAMA_REWARD = 1101;
    public static final int VIDEO_UNLOCK = 1102;
    public static final int SJTX_VIDEO = 1103;
    public static final int VIDEO_PROGRESS = 1104;
    /** The withdraw-count dialog's video is the one that advances the withdraw video progress. */
    public static final int DRAW_OUT_AD = VIDEO_PROGRESS;
    public static final int TASK_REWARD = 1105;
    public static final int YUANBAO_REWARD = 1106;
    public static final int REWARD_VIDEO = 1107;
    public static final int REWARD_INTERSTITIAL = 1108;
    public static final int RED_ENVELOPE_VIDEO_POSITION = 1109;

    private EventConstants() {
    }
}
