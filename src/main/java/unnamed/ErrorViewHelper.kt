package unnamed

import android.view.View

/** Error pages of the web screens. */
object ErrorViewHelper {
    /** The no-network page is shown only while the device has no connection. */
    @JvmStatic
    fun bindNoNetwork(view: View, noNetwork: Boolean) {
        // GONE rather than INVISIBLE, so the page takes no space while online.
        view.visibility = if (noNetwork) View.VISIBLE else View.GONE
    }
}
