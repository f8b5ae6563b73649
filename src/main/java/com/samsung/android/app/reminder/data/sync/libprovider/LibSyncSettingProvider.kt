/*
 * Tells the cloud sync settings library whether reminder sync can be offered, and logs the setting
 * changes the library sends back. Only isSupported computes a result; the notify callbacks just
 * log their arguments and change no state.
 */
package com.samsung.android.app.reminder.data.sync.libprovider

import app.log2.Logger2
import app.reminder.util.NetworkUtils
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper
import com.samsung.android.app.reminder.base.utils.ReminderSyncUtils
import com.samsung.android.scloud.lib.setting.SyncSettingNotifyProvider

import app.prefs2.DebugLog

class LibSyncSettingProvider : SyncSettingNotifyProvider() {
    /**
     * True only when a context is attached, a sign-in app is available and NetworkUtils says no
     * network dialog is needed. A missing context, or any exception thrown by those checks, gives
     * false.
     */
    override fun isSupported(): Boolean {
        Logger2.logDebug(TAG, "isSupported() called")
        return try {
            context?.let { context ->
                val isSet = ReminderSyncUtils.isSignInAppAvailable(context) && !NetworkUtils.shouldShowNetworkDialog(context)
                Logger2.logDebug(TAG, "isSupported() return: $isSet")
                isSet
            } ?: false.also {
                Logger2.logWarn(TAG, "isSupported() return: false (context is null)")
            }
        } catch (e: Exception) {
            Logger2.logError(TAG, "isSupported() error: ${e.message}")
            e.printStackTrace()
            false
        }
    }

    override fun notifyContentSync(contentId: String?, enabled: Boolean) {
        Logger2.logInfo(TAG, "notifyContentSync: contentId=$contentId, enabled=$enabled")
    }

    override fun notifyAutoSync(sync: Boolean) {
        // The flag is handed to ListBuilderHelper with the tag for logging; nothing is stored.
        ListBuilderHelper.logFlag("notifyAutoSync: ", TAG, sync)
    }

    override fun notifyNetworkOption(networkOption: Int) {
        DebugLog.intValue(networkOption, "notifyNetworkOption: ", TAG)
    }

    override fun notifyEdpStateChanged(edpState: Int) {
        DebugLog.intValue(edpState, "notifyEdpStateChanged: ", TAG)
    }

    companion object {
        private const val TAG = "Sync-LibSyncSettingProvider"
    }
}
