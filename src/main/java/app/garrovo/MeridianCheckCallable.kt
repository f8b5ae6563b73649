/*
 * Calls an external content provider for the "IS_MERIDIAN_ENABLED" flag and returns it, returning
 * false when the context, the reply or the call fails.
 */
package app.garrovo

import android.content.Context
import android.os.Bundle
import app.log2.AppLogger
import moneta.parcel.ErrorLogger
import java.util.concurrent.Callable

class MeridianCheckCallable(
    val context: Context?
) : Callable<Boolean> {
    override fun call(): Boolean {
        val resolver = context?.contentResolver
        var bundle: Bundle? = null
        var enabled = false
        val TAG = "GarroVoSettingsFragment"
        try {
            bundle = resolver?.call(
                "com.microsoft.skydrive.content.external",
                "IS_MERIDIAN_ENABLED",
                null,
                null
            )
            // A null bundle throws here and is caught below, so enabled stays false and only the
            // error is logged.
            enabled = bundle!!.getBoolean("IS_MERIDIAN_ENABLED", false)
            AppLogger.logInfo(TAG, "has meridian $enabled")
        } catch (e: Exception) {
            ErrorLogger.ErrorPsLog("meridian check failed ", e.message, TAG)
        }
        return enabled
    }
}
