/*
 * Decides whether PDE suggestions may be offered by combining a cached device-support flag, two
 * DeepSky content-provider queries and a user-id comparison. Both provider queries go through
 * callDeepSkyProvider, which returns null on a missing context, a missing provider or an
 * exception. Both query methods turn that null into false. isPdeAvailableForUser fills the support
 * flag on first use, then needs smart suggestions on, app recommendation available and the calling
 * user equal to the current user.
 */
package com.samsung.android.app.reminder.pde

import android.app.ActivityManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.UserHandle
import app.log2.AppLogger
import app.util4.ExceptionLog
import support.PdeSupportChecker
import semcompat.SemCompat

object PdeFeature {
    private const val TAG = "[PDE] PdeFeature"

    private val DEEP_SKY_PROVIDER_URI: Uri = Uri.parse("content://com.samsung.android.app.deepsky.DeepSkyQuery.provider")

    /**
     * Stays null until updatePdeSupported runs. Volatile so the unlocked first read in
     * isPdeAvailableForUser sees a value written by another thread.
     */
    @Volatile
    var pdeSupported: Boolean? = null
        private set

    private fun callDeepSkyProvider(context: Context?, method: String, extras: Bundle?): Bundle? {
        if (context == null) return null

        return try {
            val resolver = context.contentResolver ?: return null
            // An unstable client lets the call fail with an exception instead of taking this
            // process down if the provider dies. use closes the client afterwards, and a provider
            // that cannot be found gives null.
            resolver.acquireUnstableContentProviderClient(DEEP_SKY_PROVIDER_URI)?.use { client ->
                client.call(method, null, extras)
            }
        } catch (se: SecurityException) {
            AppLogger.logWarn(TAG, "Failed to call DeepSky provider for method $method: ${se.message}")
            null
        } catch (e: Exception) {
            AppLogger.logErrorWithThrowable(TAG, "An unexpected error occurred in callDeepSkyProvider for method $method", e)
            null
        }
    }

    @JvmStatic
    fun isAppRecommendationAvailable(context: Context?): Boolean {
        // The provider is asked about this app's own package.
        val extras = Bundle().apply {
            putString("app_package_name", "com.samsung.android.app.reminder")
        }
        val isAvailable = callDeepSkyProvider(
            context,
            "get_app_recommendation_availability",
            extras
        )?.getBoolean("app_recommendation_availability_result") ?: false

        AppLogger.logInfo(TAG, "isAppRecommendationAvailability $isAvailable ")
        return isAvailable
    }

    @JvmStatic
    fun isSmartSuggestionEnabled(context: Context?): Boolean {
        val isEnabled = callDeepSkyProvider(
            context,
            "get_smart_suggestions_enabled",
            null
        )?.getBoolean("smart_suggestions_enabled") ?: false

        AppLogger.logInfo(TAG, "isSmartSuggestionEnable $isEnabled ")
        return isEnabled
    }

    @JvmStatic
    fun updatePdeSupported(context: Context?): Boolean {
        // A null context caches false. isPdeAvailableForUser then never re-checks, so only a later
        // explicit call here can change the flag.
        pdeSupported = if (context != null) {
            PdeSupportChecker.isPdeSupported(context)
        } else {
            false
        }

        AppLogger.logInfo(TAG, "updatePdeSupported initialized: $pdeSupported")
        return pdeSupported == true
    }

    fun isPdeAvailableForUser(context: Context?): Boolean {
        // Double-checked locking, so concurrent first callers run the support check only once.
        if (pdeSupported == null) {
            synchronized(this) {
                if (pdeSupported == null) {
                    updatePdeSupported(context)
                }
            }
        }
        var isMum = false
        if (pdeSupported == true) {
            // App recommendation is only queried when smart suggestions are enabled, because &&
            // short-circuits.
            if (isSmartSuggestionEnabled(context) && isAppRecommendationAvailable(context)) {
                val creatorUserId = SemCompat.semGetCallingUserId()
                var currentUserId = 0

                try {
                    // If this throws, currentUserId stays 0, so the result is true only when the
                    // calling user id is 0.
                    currentUserId = SemCompat.semGetCurrentUser()

                    if (creatorUserId != currentUserId) {
                        AppLogger.logDebug(TAG, "isMum true creatorUid : $creatorUserId currentUid : $currentUserId")
                    }
                } catch (e: Exception) {
                    ExceptionLog.logException(e, "exception : ", TAG)
                }
                isMum = (creatorUserId == currentUserId)
            }
        }
        return isMum
    }

}
