/*
 * Binds each UserYb option into an item_withdraw_amount row and uses the item's select flag as the
 * row's selected state.
 */
package com.brivalio.v.show.adapter

import com.brivalio.v.show.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.videoshow.RedPaperModel

/** Gold-ingot withdraw amounts; the selected one is marked. */
class GoldCoinAdapter : BaseQuickAdapter<RedPaperModel.Result.LList.UserYb, BaseViewHolder>(R.layout.item_withdraw_amount) {
    override fun convert(holder: BaseViewHolder, item: RedPaperModel.Result.LList.UserYb) {
        // 5.0 shows as 5.00元; the tip line is cleared on every bind.
        holder.setText(R.id.tvAmount, String.format("%.2f元", item.money))
        holder.setText(R.id.tvAmountTip, "")
        holder.itemView.isSelected = item.select
    }
}
