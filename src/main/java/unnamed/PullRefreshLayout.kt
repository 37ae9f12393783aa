/*
 * Pull-to-refresh frame. Interception decides when a downward drag starts, and onTouchEvent moves
 * the content and fades the header in. Release then either starts a refresh or springs back. A
 * scroll listener on any RecyclerView child asks for more. The refreshing, loading and noMore
 * flags block overlapping requests until the owner calls finishRefresh, finishLoadMore or
 * setNoMoreData.
 */
package unnamed

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * [RefreshLayout] around one scrolling child: dragging down while the child is at its top past
 * 64dp refreshes; scrolling a RecyclerView child to its end loads more (until no more data).
 */
class PullRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), RefreshLayout {
    private val slop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Distance the content must move, after halving the finger travel, to trigger a refresh; it is
     * also the header's height.
     */
    private val trigger = 64 * resources.displayMetrics.density
    private val header = TextView(context).apply { gravity = Gravity.CENTER; text = "下拉刷新" }
    private var listener: OnRefreshListener? = null
    private var delayMs = 0
    private var downY = 0f
    private var dragging = false
    private var refreshing = false
    private var loading = false
    private var noMore = false
    private var refreshStart = 0L

    init {
        addView(header, LayoutParams(LayoutParams.MATCH_PARENT, trigger.toInt(), Gravity.TOP))
        header.alpha = 0f
    }

    /**
     * The first child other than the header; null until content is added.
     */
    private val content: View? get() = (0 until childCount).map { getChildAt(it) }.firstOrNull { it !== header }

    /**
     * Only RecyclerView children get the load-more listener. dy > 0 means the user scrolled down
     * and reached the end.
     */
    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        (child as? RecyclerView)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && !rv.canScrollVertically(1) && !loading && !refreshing && !noMore) {
                    loading = true
                    listener?.onLoadMore(this@PullRefreshLayout)
                }
            }
        })
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> { downY = ev.y; dragging = false }
            // A drag starts only when the finger moves down past the touch slop while the content
            // cannot scroll further up, and never during a refresh.
            MotionEvent.ACTION_MOVE -> if (!refreshing && ev.y - downY > slop && content?.canScrollVertically(-1) == false) dragging = true
        }
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!dragging) return super.onTouchEvent(ev)
        // Halved for resistance: 200 px of finger travel moves the content 100 px, and upward
        // travel clamps to 0.
        val offset = ((ev.y - downY) / 2).coerceAtLeast(0f)
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                content?.translationY = offset
                header.alpha = (offset / trigger).coerceAtMost(1f)
                header.text = if (offset >= trigger) "释放刷新" else "下拉刷新"
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                // At density 3 the trigger is 192 px, so the finger must travel 384 px to refresh.
                if (offset >= trigger) autoRefresh() else settle()
            }
        }
        return true
    }

    private fun autoRefresh() {
        refreshing = true
        refreshStart = SystemClock.uptimeMillis()
        header.text = "刷新中…"
        header.alpha = 1f
        content?.animate()?.translationY(trigger)?.start()
        // A refresh clears noMore so loading more works again on the fresh list.
        noMore = false
        listener?.onRefresh(this)
    }

    private fun settle() {
        content?.animate()?.translationY(0f)?.start()
        header.animate().alpha(0f).start()
    }

    override fun setOnRefreshListener(listener: OnRefreshListener?) {
        this.listener = listener
    }

    override fun setDelay(delayMs: Int) {
        this.delayMs = delayMs
    }

    override fun finishRefresh() {
        if (!refreshing) return
        // Keeps the refreshing state visible for at least delayMs. With a delay of 1000 and 300 ms
        // elapsed, it waits 700 ms; an overdue wait clamps to 0.
        val wait = refreshStart + delayMs - SystemClock.uptimeMillis()
        postDelayed({ refreshing = false; settle() }, wait.coerceAtLeast(0L))
    }

    override fun finishLoadMore() {
        loading = false
    }

    override fun setNoMoreData(noMoreData: Boolean) {
        noMore = noMoreData
    }
}
