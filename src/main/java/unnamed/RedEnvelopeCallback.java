package unnamed;

/** Result of a red-packet request. Errors arrive at onError, which passes them on to onFailure. */
public interface RedEnvelopeCallback<T> {
    void onSuccess(T data, int type);

    default void onError(String errMsg, int code) {
        onFailure(errMsg, code);
    }

    /**
     * Empty by default, so errors are dropped unless onError or onFailure is overridden.
     */
    default void onFailure(String message, int code) {
    }
}
