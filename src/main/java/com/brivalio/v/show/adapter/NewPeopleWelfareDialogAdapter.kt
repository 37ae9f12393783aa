/*
 * Shows DPDrama pages in an endless loop: any non-empty list reports Int.MAX_VALUE items, and each
 * position wraps onto the list. Clicks on a page and on its close button go to the listener from
 * setListener; without one, they do nothing.
 */
package com.brivalio.v.show.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivalio.v.show.R
import com.bytedance.sdk.dp.DPDrama

/** Endless pages of the welfare dramas; once [isAutoClaimed] each page offers a close button. */
class NewPeopleWelfareDialogAdapter(private val context: Context) : RecyclerView.Adapter<NewPeopleWelfareDialogAdapter.Holder>() {
    interface OnAdapterListener {
        fun onClose()
        fun onEvent(any: Any)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    private var items: List<DPDrama> = emptyList()
    private var listener: OnAdapterListener? = null
    var isAutoClaimed = false

    fun setListener(listener: OnAdapterListener) {
        this.listener = listener
    }

    fun getItems(): List<DPDrama> = items

    fun setData(data: List<DPDrama>) {
        // Only swaps the reference; the pages change once the caller notifies the adapter.
        items = data
    }

    /**
     * An empty list reports 0, which also keeps the modulo below from dividing by zero.
     */
    override fun getItemCount(): Int = if (items.isEmpty()) 0 else Int.MAX_VALUE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_new_people_welfare, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Example: position 7 with 3 dramas binds items[1].
        val drama = items[position % items.size]
        holder.itemView.findViewById<TextView>(R.id.tv_title)?.text = drama.title
        holder.itemView.findViewById<View>(R.id.iv_close)?.apply {
            visibility = if (isAutoClaimed) View.VISIBLE else View.GONE
            setOnClickListener { listener?.onClose() }
        }
        holder.itemView.setOnClickListener { listener?.onEvent(drama) }
    }
}
