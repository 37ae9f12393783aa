/*
 * Binds each UserGold option into an item_withdraw_amount row, with explText as the tip and select
 * as the row's selected state.
 */
package com.brivalio.v.show.adapter

import com.brivalio.v.show.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.videoshow.RedPaperModel

/** Red-paper withdraw amounts; the selected one is marked. */
class RedPaperAdapter : BaseQuickAdapter<RedPaperModel.Result.LList.UserGold, BaseViewHolder>(R.layout.item_withdraw_amount) {
    override fun convert(holder: BaseViewHolder, item: RedPaperModel.Result.LList.UserGold) {
        // Two decimals in the default locale: 12.5 shows as 12.50元.
        holder.setText(R.id.tvAmount, String.format("%.2f元", item.money))
        holder.setText(R.id.tvAmountTip, item.explText)
        holder.itemView.isSelected = item.select
    }
}
