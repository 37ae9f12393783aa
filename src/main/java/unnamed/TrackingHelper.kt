package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TrackingHelper {
    /** Records the user's consent: later starts skip the agreement. */
    @JvmStatic
    fun reportAgree() {
        // Later starts read this false value and skip the agreement.
        AppPreferences.putBoolean("KEY_SHOW_GUIDE", false)
        Analytics.getInstance().track(null, "agree_privacy")
    }

    /** Keys the app must leave to the system; none is blocked. */
    @JvmStatic
    fun isKeyBlocked(keyCode: Int): Boolean = false

    /**
     * Today's date in the device's time zone; Locale.CHINA fixes the digits and pattern symbols.
     */
    @JvmStatic
    fun getCurrentDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())

    @JvmStatic
    fun getTodayDate(): String = getCurrentDate()

    /** Whether a limited feature is on (14, 16: the task and cash-out entry interstitials are limited); all are. */
    @JvmStatic
    fun isFeatureEnabled(feature: Int): Boolean = true
}
