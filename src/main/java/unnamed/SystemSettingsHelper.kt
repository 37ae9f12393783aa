package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Opens system settings pages. */
object SystemSettingsHelper {
    /** The app's own page in the system settings (its permissions). */
    fun openAppSettings(activity: Activity) {
        // The package URI selects the details page of this app, named by the activity's package.
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
    }
}
