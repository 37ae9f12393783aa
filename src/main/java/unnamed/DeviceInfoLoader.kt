package unnamed

import android.app.Activity
import android.os.Build
import android.provider.Settings
import com.garrilix.common.app.AppConfig

/** Device and app version facts. */
object DeviceInfoLoader {
    /** Reads the device facts the backend is told about (after consent) into the preferences. */
    @JvmStatic
    fun load() {
        val context = AppConfig.appContext
        // An empty string instead of null, so the preference always holds a value.
        AppPreferences.putString("device_model", Build.MODEL ?: "")
        AppPreferences.putString("android_id", Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "")
    }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun versionCode(): Int = AppConfig.appContext.let { it.packageManager.getPackageInfo(it.packageName, 0).versionCode }

    @JvmStatic
    fun getVersionName(activity: Activity?): String = AppConfig.appContext.let {
        // versionName may be absent from the manifest; an empty string is returned then.
        it.packageManager.getPackageInfo(it.packageName, 0).versionName ?: ""
    }
}
