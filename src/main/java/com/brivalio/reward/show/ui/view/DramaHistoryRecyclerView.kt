/*
 * Shows a horizontal row of watched dramas, each card with cover, title, episode total and last
 * watched episode. init sets up the layout manager, the edge spacing and an inline adapter, and
 * registers this view as the adapter's child click listener. setList replaces the shown items. A
 * tap on a cover or title is passed to onDramaItemPlayListener with the drama and its position.
 */
package com.brivalio.reward.show.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.dp.DPDrama
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.widget.RoundedImageView
import com.brivalio.v.show.R
import me.hgj.jetpackmvvm.ext.util.dp2px
import unnamed.ImageLoader
import unnamed.ItemChildClickListener

class DramaHistoryRecyclerView(
    context: Context,
    attrs: AttributeSet?
) : RecyclerView(context, attrs), ItemChildClickListener {

    lateinit var historyAdapter: BaseQuickAdapter<DPDrama, BaseViewHolder>
    /**
     * Private copy of the shown items: setList clears it, refills it and then hands it to the
     * adapter.
     */
    private val dramaList = mutableListOf<DPDrama>()
    /**
     * Optional; while it is null, taps on cards are ignored.
     */
    var onDramaItemPlayListener: OnDramaItemPlayListener? = null

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
                // Gives the first card 16 dp on the left and the others 10 dp, and the last card
                // 16 dp on the right. With three items: position 0 gets left 16, position 1 gets
                // left 10, position 2 gets left 10 and right 16. A single item gets 16 on both
                // sides.
                val childAdapterPosition = parent.getChildAdapterPosition(view)
                var count = 0
                if(parent.adapter != null){
                    count = parent.adapter!!.itemCount
                }
                if(childAdapterPosition == 0){
                    outRect.left = this@DramaHistoryRecyclerView.dp2px(16)
                }else{
                    outRect.left = this@DramaHistoryRecyclerView.dp2px(10)
                }
                if (childAdapterPosition == count-1){
                    outRect.right = this@DramaHistoryRecyclerView.dp2px(16)
                }
            }

        })

        historyAdapter = object :
            BaseQuickAdapter<DPDrama, BaseViewHolder>(
                R.layout.item_lastwatch_horizontal
            ) {
            override fun convert(holder: BaseViewHolder, item: DPDrama) {
                val ivCover = holder.getView<RoundedImageView>(R.id.ivDPDramaCover)
                val tvTitle = holder.getView<TextView>(R.id.tvDPDramaTitle)
                val tvTotal = holder.getView<TextView>(R.id.tvDPDramaTotal)
                val tvLastWatch = holder.getView<TextView>(R.id.tvLastWatch)
                ImageLoader.load(context, item.coverImage, ivCover)
                tvTitle.text = item.title
                // Fills the episode total ("共N集", N episodes in all) and the resume point
                // ("观看至第N集", watched up to episode N) from the drama's total and current fields.
                tvTotal.text = "共" + item.total + "集"
                tvLastWatch.text = "观看至第" + item.current + "集"
            }

        }
        // Only the cover and the title are registered, so taps elsewhere on a card do not reach
        // onItemChildClick.
        historyAdapter.addChildClickViewIds(R.id.ivDPDramaCover, R.id.tvDPDramaTitle)
        historyAdapter.setOnItemChildClickListener(this)
        adapter = historyAdapter
    }

    fun setList(dataList: List<DPDrama>) {
        dramaList.clear()
        dramaList.addAll(dataList)
        historyAdapter.setList(dramaList)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads the item back from the adapter by position and casts it to DPDrama, the adapter's
        // element type.
        val dpDrama = adapter.getItem(position) as DPDrama
        onDramaItemPlayListener?.onItemPlay(dpDrama, position)
    }

    interface OnDramaItemPlayListener {
        fun onItemPlay(dpDrama: DPDrama, position: Int)
    }
}
