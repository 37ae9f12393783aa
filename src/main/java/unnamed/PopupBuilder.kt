package unnamed

import android.app.Activity
import com.lxj.xpopup.XPopup

/** XPopup builders of the app's popups. */
object PopupBuilder {
    @JvmStatic
    fun create(activity: Activity): XPopup.Builder = XPopup.Builder(activity)

    /**
     * An alias of create, and each call gives a new builder.
     */
    @JvmStatic
    fun newBuilder(activity: Activity): XPopup.Builder = create(activity)
}
