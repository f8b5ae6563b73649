// Stand-in for the maker's on-device intelligence services SDK feature check (the app names it
// feature.FeatureChecker): none of those services is installed here, so every named feature answers
// "not supported" and the app-level switches are off.
package feature

import android.content.Context

object FeatureChecker {
    /** The code callers compare against: the feature can be used. */
    const val AVAILABLE = 0
    /** The service behind the feature is not on this device. */
    const val NOT_SUPPORTED = 2

    @JvmStatic
    fun checkAvailability(context: Context?, feature: String?): Int = NOT_SUPPORTED

    @JvmStatic
    fun checkFeature(context: Context?, feature: String?): Int = checkAvailability(context, feature)

    @JvmStatic
    fun isSupported(): Boolean = false

    @JvmStatic
    fun isEnabled(): Boolean = false

    @JvmStatic
    fun isFeatureEnabled(): Boolean = isEnabled()
}
