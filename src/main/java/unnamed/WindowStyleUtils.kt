package unnamed

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window

/** Window styles of the screens. */
object WindowStyleUtils {
    /** No window background: what is not drawn by the page shows through. */
    fun setTransparentWindow(window: Window) {
        // Uses a transparent drawable rather than none, so whatever the page leaves undrawn shows
        // through.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
