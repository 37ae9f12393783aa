package unnamed;

/** Posted on EventBus once the content SDK finished starting. */
public class DPInitEvent {
    private final boolean success;

    /**
     * false when the start failed, so one event type carries both outcomes.
     */
    public DPInitEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
