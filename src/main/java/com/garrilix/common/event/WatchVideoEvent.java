package com.garrilix.common.event;

/** Posted with RewardEvent when a reward video was watched; carries its launch position. */
public class WatchVideoEvent {
    private final int position;

    /**
     * The same launch position the paired RewardEvent carries.
     */
    public WatchVideoEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
