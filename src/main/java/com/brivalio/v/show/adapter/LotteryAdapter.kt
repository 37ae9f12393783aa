/*
 * Each bind reads title, money and select from the list item, so a changed item shows after the
 * next notify.
 */
package com.brivalio.v.show.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivalio.v.show.R
import com.garrilix.common.bean.LotteryData

/** The nine-grid cells: prize name and amount, highlighted while selected; the centre cell (no prize) stays empty. */
class LotteryAdapter(private val context: Context?, private val list: List<LotteryData>) :
    RecyclerView.Adapter<LotteryAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_lottery_title)
        val money: TextView = view.findViewById(R.id.tv_lottery_money)
    }

    /**
     * Falls back to the parent's context when none is given.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context ?: parent.context).inflate(R.layout.item_nine_lottery, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        // INVISIBLE keeps the empty cell's space, so the other cells keep their places.
        holder.itemView.visibility = if (item.title.isEmpty()) View.INVISIBLE else View.VISIBLE
        holder.itemView.isSelected = item.select
        holder.title.text = item.title
        // money is text: "2.5" shows as 2.5元, while "0", an empty value or a non-numeric one shows
        // nothing.
        holder.money.text = if ((item.money.toDoubleOrNull() ?: 0.0) > 0) item.money + "元" else ""
    }

    override fun getItemCount() = list.size
}
