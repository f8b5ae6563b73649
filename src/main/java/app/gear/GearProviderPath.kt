/*
 * Works out the content URI of the accessory reminder provider. getGearProviderUri first asks
 * DeviceInfo for the reminder receiver and, if one resolves, reads the provider path from the
 * meta-data of the receiver's application. When that gives no path, it builds a fallback URI whose
 * last segment names a plugin type. That type is GearO, or GearG when GearO's plugin is missing or
 * not in a default or enabled state while GearG's plugin is. process is a ProcessCallback that
 * reports the whole length as handled.
 */
package app.gear

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import app.callback.ProcessCallback
import app.device.DeviceInfo
import app.log2.AppLogger
import java.util.Optional

class GearProviderPath : ProcessCallback {
    /**
     * Ignores offset and buffer and returns length as is, so a caller reading the result sees
     * every byte as consumed.
     */
    override fun process(offset: Int, buffer: ByteArray?, length: Int): Int {
        return length
    }

    companion object {
        private const val TAG = "Gear-ProviderSendManager"

        @JvmStatic
        fun getGearProviderUri(context: Context): String {
            var resultPath: String? = null
            var gearType: String?
            val resolveInfo: Optional<ResolveInfo> = DeviceInfo.findReminderReceiver(context)

            if (resolveInfo.isPresent) {
                try {
                    val appListPackageManager = context.packageManager
                    val gearProviderInfo = resolveInfo.get()
                    // Only NameNotFoundException is caught here. A missing meta-data key makes
                    // getString return null, which falls through to the plugin fallback below.
                    val packageInfo = appListPackageManager.getApplicationInfo(gearProviderInfo.activityInfo.packageName, PackageManager.GET_META_DATA)
                    val reminderProviderPath = "com.samsung.accessory.saproviders.sareminder.reminderProviderPath"
                    if (packageInfo.metaData != null) {
                        resultPath = packageInfo.metaData.getString(reminderProviderPath)
                        AppLogger.info(TAG, "getGearProviderUri: $resultPath")
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    AppLogger.error(TAG, "[getGearProviderUri]" + " e: " + e)
                }
            } else {
                AppLogger.warn(TAG, "getGearProviderUri: resolveInfo does not present")
            }
            // An empty path is treated the same as a missing one.
            if (resultPath == null || resultPath.isEmpty()) {
                gearType = "GearO"
                val pm: PackageManager = context.getPackageManager()
                // GearO stays selected while its plugin is installed and not disabled
                var gearOEnabled = false
                try {
                    pm.getPackageInfo("com.samsung.android.gearoplugin", PackageManager.GET_ACTIVITIES)
                    val gearOSetting = pm.getApplicationEnabledSetting("com.samsung.android.gearoplugin")
                    when (gearOSetting) {
                        PackageManager.COMPONENT_ENABLED_STATE_DEFAULT -> { gearOEnabled = true }
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED -> { gearOEnabled = true }
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    AppLogger.error(TAG, "getSamsungGearPluginPackageName(GearO): " + e)
                }
                // GearG is checked only when GearO was not usable, and if neither plugin is
                // installed and usable the type stays GearO. For example, GearO disabled and GearG
                // in its default state gives a URI ending in .GearG.
                if (!gearOEnabled) {
                    try {
                        pm.getPackageInfo("com.samsung.android.geargplugin", PackageManager.GET_ACTIVITIES)
                        val gearGSetting = pm.getApplicationEnabledSetting("com.samsung.android.geargplugin")
                        when (gearGSetting) {
                            PackageManager.COMPONENT_ENABLED_STATE_DEFAULT -> { gearType = "GearG" }
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED -> { gearType = "GearG" }
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        AppLogger.error(TAG, "getSamsungGearPluginPackageName(GearG): " + e)
                    }
                }
                resultPath = "content://com.samsung.accessory.saproviders.sareminder.$gearType"
            }

            return resultPath
        }
    }
}
