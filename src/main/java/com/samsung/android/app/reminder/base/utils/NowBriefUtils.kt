/*
 * Serves the brief settings of the smart suggestions app. It builds the content URI of that app's
 * settings provider, reads the provider version from that app's manifest metadata, and checks
 * whether the local time falls in an evening window. Neither function caches anything: each call
 * asks the package manager or the clock again.
 */
package com.samsung.android.app.reminder.base.utils

import android.content.pm.PackageManager
import android.net.Uri
import appcontext.AppContextHolder
import com.samsung.android.app.reminder.base.utils.LogUtils
import java.time.LocalTime

object NowBriefUtils {
    private val TAG = "NowBriefUtils"

    private const val SMART_SUGGESTION_PACKAGE = "com.samsung.android.smartsuggestions"

    private const val NOW_BRIEF_METADATA = "briefsettings.provider.version"

    private const val BRIEF_SETTINGS_PROVIDER = "com.samsung.android.smartsuggestions.briefsettings.provider"

    /** The content URI of the brief settings provider.  */
    @JvmField
    val briefSettingsUri: Uri = Uri.parse("content://" + BRIEF_SETTINGS_PROVIDER)

    @JvmStatic
    fun getBriefSettingsProviderVersion(): Int {
        // Any exception in the lookup is logged and yields 0, for example when the package is not
        // installed or it has no metadata bundle. A missing key also reads as 0, so 0 means no
        // usable version.
        return runCatching {
            AppContextHolder.getContext().packageManager
                .getApplicationInfo(SMART_SUGGESTION_PACKAGE, PackageManager.GET_META_DATA)
                .metaData
                .getInt(NOW_BRIEF_METADATA)
        }.onFailure {
            LogUtils.logWarn(TAG, "getVersionName failed")
        }.getOrElse { 0 }
    }

    @JvmStatic
    fun isInNightWindow(): Boolean {
        val now = LocalTime.now()
        val start = LocalTime.of(21, 0)  // 21:00
        val end = LocalTime.of(23, 59, 59) // 23:59:59
        // Both ends are inclusive: 21:00 and 23:59:59 give true. A time of 23:59:59.5 is after the
        // end, so it gives false, as does 20:59.
        return !now.isBefore(start) && !now.isAfter(end)
    }
}
