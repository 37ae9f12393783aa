package unnamed

/** Result of a repository request; [requestType] tells which request answered. */
interface DataCallback<T> {
    /**
     * data may be null even on success, so callers check it.
     */
    fun onLoadDataSuccess(data: T?, requestType: Int)
    fun onRequestError(errMsg: String?, requestType: Int)
}
