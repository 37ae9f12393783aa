/*
 * Lists three fixed permissions: phone state, external storage write and calendar write. Each row
 * has a name, a description, and an on or off text taken from a live grant check. An optional
 * heading appears in the first row only.
 */
package com.brivalio.v.show.adapter

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.brivalio.v.show.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The permissions the app asks for, each with whether it is granted now; the title text heads the list. */
class PermissionSettingAdapter : BaseQuickAdapter<PermissionSettingAdapter.Item, BaseViewHolder>(R.layout.item_permission_setting, ITEMS.toMutableList()) {
    /**
     * name and desc are string resource ids resolved at bind time; permission is a Manifest
     * permission name.
     */
    class Item(val name: Int, val desc: Int, val permission: String)

    private var titleText: String? = null

    /** Sets the text above the list and refreshes every row's granted state. */
    fun setTitleText(text: String?) {
        titleText = text
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: Item) {
        val granted = ContextCompat.checkSelfPermission(holder.itemView.context, item.permission) == PackageManager.PERMISSION_GRANTED
        // The heading shows only when it is non-empty and this item sits at index 0; Item has no
        // equals, so indexOf finds the item by identity.
        holder.setText(R.id.tv_section, titleText)
            .setGone(R.id.tv_section, titleText.isNullOrEmpty() || data.indexOf(item) != 0)
            .setText(R.id.tv_name, holder.itemView.context.getString(item.name))
            .setText(R.id.tv_desc, holder.itemView.context.getString(item.desc))
            .setText(R.id.tv_state, holder.itemView.context.getString(if (granted) R.string.permission_on else R.string.permission_off))
    }

    private companion object {
        /**
         * Shared by all instances; each adapter starts with its own mutable copy.
         */
        val ITEMS = listOf(
            Item(R.string.permission_phone, R.string.permission_phone_desc, Manifest.permission.READ_PHONE_STATE),
            Item(R.string.permission_storage, R.string.permission_storage_desc, Manifest.permission.WRITE_EXTERNAL_STORAGE),
            Item(R.string.permission_calendar, R.string.permission_calendar_desc, Manifest.permission.WRITE_CALENDAR)
        )
    }
}
