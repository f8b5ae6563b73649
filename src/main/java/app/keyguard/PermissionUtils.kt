package app.keyguard

import android.content.Context
import android.os.Build
import android.util.Log
import app.util.feature.FeatureStatusProvider
import semcompat.SemCompat

internal object PermissionUtils {
    @JvmField
    var featureTag: String? = null
    var featureName: String? = null

    init {
        // read on class load; the field only exists on Samsung platforms
        val platformVersion = SemCompat.SEM_PLATFORM_INT
    }

    var featureStatus = Integer.MIN_VALUE

    @JvmStatic
    fun isTextEntityAvailable(context: Context?): Boolean {
        if (context == null) return false
        if (featureStatus == Integer.MIN_VALUE) {
            featureStatus =
                FeatureStatusProvider.queryStatus(context, "FEATURE_TEXT_GET_ENTITY")
        }
        val tag = "ScsContract"
        when (featureStatus) {
            0 -> {
                Log.i(tag, "FEATURE_TEXT_GET_ENTITY is available")
                return true
            }
            5 -> {
                Log.w(
                    tag,
                    "The feature is not available on the device. It might be SepLite device."
                )
                return false
            }
            3 -> {
                Log.e(tag, "The installed version of ServiceApp is out of date")
                return false
            }
            1 -> {
                Log.e(tag, "Samsung Core Service is missing")
                return false
            }
            2 -> {
                Log.e(
                    tag,
                    "The installed version of ServiceApp has been disabled on this device"
                )
                return false
            }
            8 -> {
                Log.e(tag, "ServiceApp is not supported in emergency mode")
                return false
            }
            else -> {
                Log.e(tag, "Unexpected Code: ${featureStatus}")
                return false
            }
        }
    }
}
