// Stand-in for BaseRecyclerViewAdapterHelper 3.x: single-layout RecyclerView adapter over a data list, with an
// optional header block at adapter position 0 and item / child-view click listeners reporting data positions.
package com.chad.library.adapter.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.reflect.ParameterizedType

abstract class BaseQuickAdapter<T, VH : BaseViewHolder> @JvmOverloads constructor(
    private val layoutResId: Int,
    data: MutableList<T>? = null
) : RecyclerView.Adapter<VH>() {

    val data: MutableList<T> = data ?: arrayListOf()

    /** Holds the header views; shown as the item at adapter position 0 once a header is added. */
    private var headerLayout: LinearLayout? = null
    private val headerCount get() = if (headerLayout == null) 0 else 1
    private val childClickViewIds = LinkedHashSet<Int>()
    private var onItemClickListener: OnItemClickListener? = null
    private var onItemChildClickListener: OnItemChildClickListener? = null

    protected abstract fun convert(holder: VH, item: T)

    /** Item at a data position (adapter position minus the header). */
    open fun getItem(position: Int): T = data[position]

    /** Replaces the contents of [data] with a copy of list. */
    open fun setList(list: Collection<T>?) {
        val copy = list?.toList()
        data.clear()
        copy?.let { data.addAll(it) }
        notifyDataSetChanged()
    }

    open fun setNewData(list: List<T>?) = setList(list)

    open fun addData(newData: Collection<T>) {
        data.addAll(newData)
        notifyItemRangeInserted(headerCount + data.size - newData.size, newData.size)
    }

    fun addHeaderView(view: View) {
        val header = headerLayout ?: LinearLayout(view.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        header.addView(view)
        if (headerLayout == null) {
            headerLayout = header
            notifyItemInserted(0)
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    fun setOnItemChildClickListener(listener: OnItemChildClickListener?) {
        onItemChildClickListener = listener
    }

    /** Child views (by id) of each item whose clicks go to the OnItemChildClickListener. */
    fun addChildClickViewIds(@IdRes vararg viewIds: Int) {
        viewIds.forEach { childClickViewIds.add(it) }
    }

    /**
     * Counts only the header and the data. The library also counts a footer, an empty view and a
     * load-more item.
     */
    override fun getItemCount() = headerCount + data.size

    override fun getItemViewType(position: Int) = if (position < headerCount) HEADER_VIEW else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        if (viewType == HEADER_VIEW) {
            val header = headerLayout!!
            (header.parent as? ViewGroup)?.removeView(header)
            return createBaseViewHolder(header)
        }
        return onCreateDefViewHolder(parent, viewType).also { bindViewClickListener(it) }
    }

    protected open fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH =
        createBaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false))

    /** Builds VH through its (View) constructor when the subclass names a BaseViewHolder subclass, else a BaseViewHolder. */
    @Suppress("UNCHECKED_CAST")
    protected open fun createBaseViewHolder(view: View): VH {
        var type: Class<*>? = javaClass
        while (type != null) {
            val holderClass = (type.genericSuperclass as? ParameterizedType)?.actualTypeArguments
                ?.firstNotNullOfOrNull { (it as? Class<*>)?.takeIf(BaseViewHolder::class.java::isAssignableFrom) }
            if (holderClass != null) {
                // Only a (View) constructor is looked up, so a Kotlin inner holder class throws
                // here. The library also builds inner classes, passing the adapter to the
                // constructor.
                return holderClass.getDeclaredConstructor(View::class.java).apply { isAccessible = true }.newInstance(view) as VH
            }
            type = type.superclass
        }
        return BaseViewHolder(view) as VH
    }

    private fun bindViewClickListener(holder: VH) {
        holder.itemView.setOnClickListener { v ->
            val position = holder.bindingAdapterPosition - headerCount
            if (position >= 0) onItemClickListener?.onItemClick(this, v, position)
        }
        childClickViewIds.forEach { id ->
            holder.itemView.findViewById<View>(id)?.setOnClickListener { v ->
                val position = holder.bindingAdapterPosition - headerCount
                if (position >= 0) onItemChildClickListener?.onItemChildClick(this, v, position)
            }
        }
    }

    /** In a grid the header spans the whole row; other items keep the span lookup set before the adapter. */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        val manager = recyclerView.layoutManager as? GridLayoutManager ?: return
        val itemLookup = manager.spanSizeLookup
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) =
                if (getItemViewType(position) == HEADER_VIEW) manager.spanCount else itemLookup.getSpanSize(position)
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        if (holder.itemViewType != HEADER_VIEW) convert(holder, getItem(position - headerCount))
    }

    companion object {
        const val HEADER_VIEW = 0x10000111
    }
}
