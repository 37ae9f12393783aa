package unnamed;

/**
 * A result handed back to the caller: either as a load result ({@link #onFinish} with an action,
 * {@link #onError}) or as a value passed to {@link #invoke}.
 */
public interface ResultCallback<P, R> {
    default void onError(int errCode, String errMsg) {
    }

    default void onFinish(String action) {
    }

    /**
     * Returns null unless overridden, so a callback that only handles onFinish or onError gives
     * null here.
     */
    default R invoke(P p) {
        return null;
    }
}
