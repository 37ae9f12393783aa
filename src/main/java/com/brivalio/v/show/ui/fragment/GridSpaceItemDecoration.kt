/*
 * Adds spacing around grid cells according to the type of the adapter item each cell reads. Type 0
 * and type 1 items get mirrored side margins, so they sit as left and right columns. Type 2 items
 * get only a top gap.
 */
package com.brivalio.v.show.ui.fragment

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import unnamed.DensityUtils
import com.brivalio.v.show.adapter.DPDramaVideoAdapter

class GridSpaceItemDecoration(val context: Context, private val adapter: DPDramaVideoAdapter): RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Shifts the view's adapter position back by one before reading the adapter. Adapter
        // position 0 therefore gets no offset, and position n reads item n - 1.
        val position = parent.getChildAdapterPosition(view) - 1
        if (position < 0) {
            return
        }
        val dpDrama = adapter.getItem(position)
        // Type 0: 16 dp left and 5 dp right. Type 1 mirrors that with 5 dp left and 16 dp right.
        // Type 2 gets only the 10 dp top. Any other type gets no offset.
        if (dpDrama.type == 0) {
            outRect.top = DensityUtils.dp2px(context, 10f)
            outRect.left = DensityUtils.dp2px(context, 16f)
            outRect.right = DensityUtils.dp2px(context, 5f)
        } else if (dpDrama.type == 1) {
            outRect.top = DensityUtils.dp2px(context, 10f)
            outRect.left = DensityUtils.dp2px(context, 5f)
            outRect.right = DensityUtils.dp2px(context, 16f)
        } else if (dpDrama.type == 2) {
            outRect.top = DensityUtils.dp2px(context, 10f)
        }
    }
}
