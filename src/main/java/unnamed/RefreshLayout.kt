package unnamed

/** A pull-to-refresh container that also asks for more at the end of its list. */
interface RefreshLayout {
    fun setOnRefreshListener(listener: OnRefreshListener?)
    /** Shortest time in ms the refreshing state stays on screen. */
    fun setDelay(delayMs: Int)
    fun finishRefresh()
    fun finishLoadMore()
    /**
     * True tells the layout there is nothing more to load at the end of the list.
     */
    fun setNoMoreData(noMoreData: Boolean)
}

fun interface OnRefreshListener {
    fun onRefresh(refreshLayout: RefreshLayout)
    /**
     * Has an empty default, so a listener given as a lambda handles only refresh.
     */
    fun onLoadMore(refreshLayout: RefreshLayout) {}
}
