package unnamed;

/** Marker base of event callbacks. */
public interface BaseEventCallback {
}
