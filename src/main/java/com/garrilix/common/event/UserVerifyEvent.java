package com.garrilix.common.event;

/** Posted when a one-tap login started under a tag finished and the user is verified. */
public class UserVerifyEvent {
    private final String tag;

    /**
     * Stored as given, null included; it is the tag the login was started under.
     */
    public UserVerifyEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
