/*
 * Changes one padding side or the height of a view, keeping its other paddings and layout params.
 */
package unnamed

import android.view.View

/** Sizes views to the system bars. */
object ViewPaddingUtils {
    fun setTopPadding(view: View, top: Int) {
        view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
    }

    fun setHeight(view: View, height: Int) {
        // The view must already have layout params.
        view.layoutParams = view.layoutParams.apply { this.height = height }
    }
}
