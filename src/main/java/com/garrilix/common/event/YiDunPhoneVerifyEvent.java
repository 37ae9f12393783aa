/*
 * An event that holds whether the check passed, together with the backend's code and message,
 * which subscribers read through the getters.
 */
package com.garrilix.common.event;

/** Posted after the backend checked a one-tap phone token. */
public class YiDunPhoneVerifyEvent {
    /**
     * All three fields are final, so an event cannot change after it is posted.
     */
    private final boolean success;
    private final int code;
    private final String message;

    public YiDunPhoneVerifyEvent(boolean success, int code, String message) {
        this.success = success;
        this.code = code;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
