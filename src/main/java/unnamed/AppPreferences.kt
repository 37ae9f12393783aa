/*
 * Reads and writes typed values in the private SharedPreferences file app_preferences of the app
 * context. Writes use apply, so the disk write happens in the background, while a read right after
 * already sees the new value.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.garrilix.common.app.AppConfig

/** The app's key-value settings (one SharedPreferences file). */
object AppPreferences {
    /**
     * Looked up on every call, so AppConfig.appContext must be set before the first use.
     */
    private fun prefs(): SharedPreferences = AppConfig.appContext.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    @JvmStatic
    fun getInt(key: String, def: Int): Int = prefs().getInt(key, def)

    @JvmStatic
    fun putInt(key: String, value: Int) = prefs().edit().putInt(key, value).apply()

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, def: Boolean = false): Boolean = prefs().getBoolean(key, def)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = prefs().edit().putBoolean(key, value).apply()

    /**
     * Falls back to def both when the key is missing and when getString yields null.
     */
    @JvmStatic
    fun getString(key: String, def: String): String = prefs().getString(key, def) ?: def

    @JvmStatic
    fun getString(key: String): String? = prefs().getString(key, null)

    @JvmStatic
    fun getOptionalString(key: String): String? = getString(key)

    @JvmStatic
    fun putString(key: String, value: String) = prefs().edit().putString(key, value).apply()
}
