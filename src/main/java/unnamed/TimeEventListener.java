package unnamed;

/**
 * The time given is wall-clock time, so it jumps when the device clock changes.
 */
public interface TimeEventListener {
    /** Called on each tick with the current wall-clock time in ms. */
    void onTimeEvent(long timeMillis);
}
