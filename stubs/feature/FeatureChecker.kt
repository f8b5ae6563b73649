// Stand-in for the maker's on-device intelligence services SDK feature check (the app names it
// feature.FeatureChecker): of those services only the reminder-entity extraction of the core services
// app ("com.samsung.android.scs") is stood in for here (TextServiceExecutor.getReminderEntity), so that
// feature is available when that app is installed; every other named feature answers "not supported"
// and the app-level switches are off.
package feature

import android.content.Context
import android.content.pm.PackageManager

object FeatureChecker {
    /** The code callers compare against: the feature can be used. */
    const val AVAILABLE = 0
    /** The service behind the feature is not on this device. */
    const val NOT_SUPPORTED = 2

    @JvmStatic
    fun checkAvailability(context: Context?, feature: String?): Int {
        if (context == null || feature != "FEATURE_TEXT_GET_REMINDER_ENTITY") return NOT_SUPPORTED
        return try {
            context.packageManager.getPackageInfo("com.samsung.android.scs", 0)
            AVAILABLE
        } catch (e: PackageManager.NameNotFoundException) {
            NOT_SUPPORTED
        }
    }

    @JvmStatic
    fun checkFeature(context: Context?, feature: String?): Int = checkAvailability(context, feature)

    @JvmStatic
    fun isSupported(): Boolean = false

    @JvmStatic
    fun isEnabled(): Boolean = false

    @JvmStatic
    fun isFeatureEnabled(): Boolean = isEnabled()
}
