package unnamed

import com.garrilix.common.app.AppConfig

/** Whether the privacy agreement allows a feature. */
object PrivacyChecker {
    @JvmStatic
    fun isPrivacyAgreed(): Boolean = AppConfig.isPrivacyAccepted()

    @JvmStatic
    fun isAgreed(): Boolean = AppConfig.isPrivacyAccepted()

    /** The agreement can be asked (the app finished starting). */
    @JvmStatic
    fun isAvailable(): Boolean = runCatching { AppConfig.appContext }.isSuccess

    @JvmStatic
    fun canShowDialog(): Boolean = AppConfig.isPrivacyAccepted()

    @JvmStatic
    fun canShowGoldDialog(): Boolean = AppConfig.isPrivacyAccepted()
}
