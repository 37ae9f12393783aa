/*
 * Binds each item's drama into an item_dpdrama_video cell. An item without a drama leaves the cell
 * untouched, and the cover loads only when an activity was given.
 */
package com.brivalio.v.show.adapter

import androidx.fragment.app.FragmentActivity
import com.brivalio.v.show.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.widget.RoundedImageView
import unnamed.DPDramaModel
import unnamed.ImageLoader

/** Cells of the drama home grid: cover, title and "共N集 已完结/未完结". */
class DPDramaVideoAdapter(private val activity: FragmentActivity?) :
    BaseQuickAdapter<DPDramaModel, BaseViewHolder>(R.layout.item_dpdrama_video) {

    override fun convert(holder: BaseViewHolder, item: DPDramaModel) {
        val drama = item.drama ?: return
        activity?.let { ImageLoader.load(it, drama.coverImage, holder.getView<RoundedImageView>(R.id.iv_cover)) }
        holder.setText(R.id.tv_title, drama.title)
        // Example: total 30 with status 0 gives 共30集 已完结; any nonzero status gives 未完结.
        holder.setText(R.id.tv_desc, "共${drama.total}集 ${if (drama.status == 0) "已完结" else "未完结"}")
    }
}
