package com.garrilix.common.event;

/** Posted after the backend checked a captcha validate token. */
public class YiDunVerifyEvent {
    private final boolean success;

    /**
     * Only the outcome is carried; a failed check gives no reason.
     */
    public YiDunVerifyEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
