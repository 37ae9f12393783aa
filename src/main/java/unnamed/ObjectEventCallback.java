/*
 * Event callback that receives an object, an event name and that event's value.
 */
package unnamed;

public interface ObjectEventCallback extends BaseEventCallback {
	void onEvent(Object value, String eventName, Object eventValue);
}
