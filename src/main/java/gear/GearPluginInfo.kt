/*
 * Chooses which installed plugin package to address and records the component of a reminder
 * receiver found on the device, with a helper that compares two instants by calendar day.
 * getPluginPackageName probes two fixed package names in order and takes the first that is
 * installed and enabled. Failing both, it falls back to the receiverPackage that
 * updateReceiverInfo stores, and finally to the first fixed name. receiverClass and
 * receiverPackage are shared mutable state. Every updateReceiverInfo call overwrites them, and the
 * senders read them right after calling it.
 */
package gear

import android.content.Context
import android.content.pm.PackageManager
import logging.Logger
import app.device.DeviceInfo
import com.samsung.android.libcalendar.common.purejava.time.Time
import com.samsung.android.libcalendar.time.CalendarTime

object GearPluginInfo {
    /**
     * Set together with receiverPackage by updateReceiverInfo; both become null when no receiver
     * is found.
     */
    @JvmField
    var receiverClass: String? = null
    @JvmField
    var receiverPackage: String? = null

    @JvmStatic
    fun getPluginPackageName(context: Context): String {
        val pm = context.packageManager

        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which moves
            // on to the next candidate; an installed but disabled package also falls through.
            pm.getPackageInfo("com.samsung.android.gearoplugin", PackageManager.GET_ACTIVITIES)
            val state = pm.getApplicationEnabledSetting("com.samsung.android.gearoplugin")
            // DEFAULT counts as enabled because it means the manifest's own enabled setting was
            // never overridden.
            if (state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                || state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
            ) {
                Logger.log("Gear-IntentSender", "getSamsungGearPluginPackageName: GearO")
                return "com.samsung.android.gearoplugin"
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.d(
                "Gear-IntentSender",
                "getSamsungGearPluginPackageName(GearO): $e"
            )
        }

        try {
            pm.getPackageInfo("com.samsung.android.geargplugin", PackageManager.GET_ACTIVITIES)
            val state = pm.getApplicationEnabledSetting("com.samsung.android.geargplugin")
            if (state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                || state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
            ) {
                Logger.log("Gear-IntentSender", "getSamsungGearPluginPackageName: GearG")
                return "com.samsung.android.geargplugin"
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.d(
                "Gear-IntentSender",
                "getSamsungGearPluginPackageName(GearG): $e"
            )
        }
        // Neither fixed package is usable, so the receiver lookup decides; an empty package string
        // is treated like none.
        updateReceiverInfo(context)
        receiverPackage?.takeIf { it.isNotEmpty() }?.let {
            Logger.log("Gear-IntentSender", "getSamsungGearPluginPackageName: $it")
            return it
        }
        Logger.log(
            "Gear-IntentSender",
            "getSamsungGearPluginPackageName not found"
        )
        // Returned even though this package was not found, so callers always get a non-null name.
        return "com.samsung.android.gearoplugin"
    }

    @JvmStatic
    fun isSameDay(time1: Long, time2: Long): Boolean {
        // One Time object is reused: year and day of year are read after each set, so day 45 of
        // two different years gives false.
        val time: Time = CalendarTime.now().set(time1)
        val mDay1 = time.year to time.yearDay
        time.set(time2)
        val mDay2 = time.year to time.yearDay
        return mDay1.first==mDay2.first&&mDay1.second==mDay2.second
    }

    @JvmStatic
    fun updateReceiverInfo(context: Context) {
        // When the lookup finds a receiver, its activityInfo supplies both class and package;
        // otherwise both fields are cleared so a stale receiver is not reused.
        DeviceInfo.findReminderReceiver(context).takeIf { it.isPresent }?.let {
            Logger.d(
                "Gear-IntentSender", "updateReceiverInfo: SAReminderReceiver is enabled")
            receiverClass = it.get().activityInfo.name
            receiverPackage = it.get().activityInfo.packageName
        } ?: run {
            Logger.log(
                "Gear-IntentSender",
                "updateReceiverInfo to null"
            )
            receiverClass = null
            receiverPackage = null
        }
    }


}
