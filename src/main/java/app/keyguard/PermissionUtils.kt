package app.keyguard

import android.content.Context
import android.os.Build
import android.util.Log
import feature.FeatureChecker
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

    /** "SCS [code: .. name: ..]", built once by the prediction helper's version text. */
    @JvmField
    var scsVersion: String? = null

    /** "Api [code: .. name: ..]", built once alongside scsVersion. */
    @JvmField
    var apiVersion: String? = null

    /** The search provider of the maker's core services (semantic search, feedback). */
    private const val SCS_SEARCH_AUTHORITY = "com.samsung.android.scs.ai.search"

    /** The core services app that serves search is installed. */
    @JvmStatic
    fun isScsSupported(context: Context?): Boolean {
        return app.log2.PackageUtils.isPackageInstalled(context, "com.samsung.android.scs")
    }

    /**
     * This app may query the core services search provider: the provider exists and, where it
     * guards reading with a permission, that permission is granted to this app.
     */
    @JvmStatic
    fun isGranted(context: Context?): Boolean {
        if (context == null) return false
        val provider = try {
            context.packageManager.resolveContentProvider(SCS_SEARCH_AUTHORITY, 0)
        } catch (e: Exception) {
            null
        } ?: return false
        val permission = provider.readPermission ?: return true
        return context.checkSelfPermission(permission) == android.content.pm.PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun isTextEntityAvailable(context: Context?): Boolean {
        if (context == null) return false
        if (featureStatus == Integer.MIN_VALUE) {
            featureStatus =
                FeatureChecker.checkAvailability(context, "FEATURE_TEXT_GET_ENTITY")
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
