/*
 * Reads an integer interface version from another installed package's manifest meta-data, falling
 * back to 0 on any failure.
 */
package app.gear2

import android.content.Context
import android.content.pm.PackageManager
import app.log2.Logger2

object GearApiVersionReader {
    /**
     * Returns 0 when the package has no meta-data bundle, when the key is absent (Bundle.getInt's
     * default), or when the lookup throws, for example because the package is not installed.
     */
    fun getInterfaceVersion(context: Context, packageName: String): Int {
        try {
            val applicationInfo = context.packageManager.getApplicationInfo(
                packageName, PackageManager.GET_META_DATA
            )
            val metaData = applicationInfo.metaData
            return metaData?.getInt("com.samsung.accessory.saproviders.sareminder.gearSupportInterfaceVersion")
                ?: 0
        } catch (e: Exception) {
            Logger2.logInfo("Gear-GearCore", "getSAReminderInterfaceVersion: retrieving apiKey failed, e: $e")
            return 0
        }
    }
}
