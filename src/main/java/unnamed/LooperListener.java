package unnamed;

/**
 * Told when a main-looper message begins and ends. started keeps the calls paired: begin sets it,
 * end clears it, so subclasses overriding them call super.
 */
public abstract class LooperListener {
    /** Wall-clock (ms) and thread (ms) times taken at the start of the current dispatch. */
    static long startTime;
    /**
     * Static, so all listeners read one start time per dispatch.
     */
    static long startThreadTime;
    boolean started;

    public abstract boolean isValid();

    public void begin(String log) {
        started = true;
    }

    public void end(String log) {
        started = false;
    }
}
