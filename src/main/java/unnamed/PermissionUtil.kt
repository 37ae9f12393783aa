package unnamed

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** The calendar permissions the sign-in reminder needs. */
private val CALENDAR = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

object PermissionUtil {
    // True only when both calendar permissions are granted.
    fun hasPermission(activity: Activity): Boolean =
        CALENDAR.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }
}

class PermissionRequester {
    /** Asks for the missing calendar permissions; with [onlyMissing] false all are asked again. */
    fun requestPermission(requestCode: Int, activity: Activity, onlyMissing: Boolean) {
        // With onlyMissing true, granted permissions are left out; an empty list makes no request
        // at all.
        val wanted = CALENDAR.filter { !onlyMissing || ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
        if (wanted.isNotEmpty()) ActivityCompat.requestPermissions(activity, wanted.toTypedArray(), requestCode)
    }
}

object PermissionHelper {
    /** Opens the system settings page of this app. */
    fun openPermissionSettings(activity: Activity) {
        // Opens the app's details page, where permissions that can no longer be requested by
        // dialog can still be granted.
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
    }
}
