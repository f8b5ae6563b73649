/*
 * Reacts to the Samsung account sign-out and sign-in broadcasts. On sign-out it turns off the
 * basic sync setting, clears the not-enough-storage flag, cancels any active notification with id
 * 6 and tells PAMManager on an IO coroutine. On sign-in it tells PAMManager the same way. Then it
 * starts an immediate sync only after a series of checks pass, and it stops at the first one that
 * fails.
 */
package com.samsung.android.app.reminder.data.sync.receiver

import android.accounts.Account
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import app.cloudsync.CloudRPCSettingHelperFactory
import app.cloudsync.SamsungAccountHelper
import com.samsung.android.app.reminder.base.utils.ReminderSyncUtils
import com.samsung.android.app.reminder.data.sync.SCloudSyncServiceHelper
import com.samsung.android.app.reminder.data.sync.pam.PAMManager
import com.samsung.android.app.reminder.data.sync.util.SyncSharedPreferenceUtils
import app.alarm.AccountUtils
import moneta.parcel.ErrorLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log2.Logger2
import app.reminder.util.NetworkUtils

class SamsungAccountReceiver : BroadcastReceiver() {
    companion object {
        private const val TAG = "SamsungAccountReceiver"
        private const val GET_SAMSUNG_ACCOUNT_SIGNOUT_ACTION_COMPLETED = "com.samsung.account.SAMSUNGACCOUNT_SIGNOUT_COMPLETED"
        private const val GET_SAMSUNG_ACCOUNT_SIGNIN_ACTION_COMPLETED = "com.samsung.account.SAMSUNGACCOUNT_SIGNIN_COMPLETED"

        /**
         * getIsSyncable returns a positive value for syncable, 0 for not syncable and a negative
         * value when unknown, so an unknown state counts as not syncable here.
         */
        private fun isSyncableAccount(account: Account): Boolean {
            return ContentResolver.getIsSyncable(account, "com.samsung.android.app.reminder") > 0
        }
    }

    /**
     * Only a stored value of exactly 1 counts as provisioned. A missing setting reads as the
     * default 0, and any exception also gives false, so sync is held back in both cases.
     */
    private fun checkSetupWizardDone(context: Context): Boolean {
        val provisioned: Int
        try {
            provisioned = Settings.Global.getInt(context.contentResolver, "device_provisioned", 0)
            Logger2.logInfo(TAG, "checkSetupWizardDone, SetupWizard state = $provisioned")
        } catch (e: java.lang.Exception) {
            ErrorLogger.log("checkSetupWizardDone: Exception] ", e.message, TAG)
            return false
        }
        return provisioned == 1
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        when {
            GET_SAMSUNG_ACCOUNT_SIGNOUT_ACTION_COMPLETED == action -> {
                Logger2.logInfo(TAG, "Samsung Account logout received")
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                SyncSharedPreferenceUtils.setNotEnoughStorage(context, false)
                SyncSharedPreferenceUtils.setSyncEnable(context, false, true, "sync_shared_data_basic_setting", false)
                val statusBarNotificationArr = notificationManager.activeNotifications
                // Every active notification with id 6 is cancelled, and all other notifications
                // are left in place.
                for (statusBarNotification in statusBarNotificationArr) {
                    if (statusBarNotification.id == 6) {
                        notificationManager.cancel(statusBarNotification.id)
                    }
                }
                // The PAM call runs on the IO dispatcher so it does not block onReceive, and it
                // may still be running after onReceive returns.
                CoroutineScope(Dispatchers.IO).launch {
                    PAMManager.getInstance(context).signOutCompleted()
                }
            }
            GET_SAMSUNG_ACCOUNT_SIGNIN_ACTION_COMPLETED == action -> {
                Logger2.logInfo(TAG, "Samsung Account login received")
                // The access token held before this sign-in is stored as expiredAccessToken before
                // anything else happens.
                SamsungAccountHelper.expiredAccessToken =
                    SamsungAccountHelper.accessToken
                CoroutineScope(Dispatchers.IO).launch {
                    PAMManager.getInstance(context).signInCompleted()
                }
                // When canUseAccount is true the method returns here, so none of the sync steps
                // below run and "finished" is not logged.
                if (ReminderSyncUtils.canUseAccount(context)) {
                    Logger2.logInfo(TAG, "Samsung Account login received isDefaultSyncOff")
                    return
                }
                // The sync request goes ahead only when updateSyncDefaultValue returns true. The
                // provisioning, account and syncable checks that follow each end the method early
                // and skip the final log.
                if (SyncSharedPreferenceUtils.updateSyncDefaultValue(context, "sync_shared_data_basic_setting")) {
                    if (!checkSetupWizardDone(context)) {
                        return
                    }
                    val samsungAccount = AccountUtils.getSamsungAccount(context)
                    if (samsungAccount == null || !isSyncableAccount(samsungAccount)) {
                        return
                    }
                    // The expedited, do_not_retry and ignore_backoff keys are the standard
                    // ContentResolver sync extras, so the sync runs at once, is not retried and
                    // ignores any backoff. request_from and target are read by the sync adapter.
                    val b = Bundle()
                    b.putBoolean("expedited", true)
                    b.putBoolean("do_not_retry", true)
                    b.putBoolean("ignore_backoff", true)
                    b.putString(
                        "request_from",
                        "LOGIN"
                    )
                    b.putString("target", "category,reminder,")
                    // The ContentResolver sync is skipped when the network dialog should be shown,
                    // but the cloud helper request below is still made in that case.
                    if (!NetworkUtils.shouldShowNetworkDialog(context)) {
                        ContentResolver.requestSync(
                            samsungAccount,
                            "com.samsung.android.app.reminder",
                            b
                        )
                    }
                    val instance =
                        SCloudSyncServiceHelper.getInstance(context.applicationContext)
                    // This passes requestStartSync as the callback, so the cloud helper decides
                    // when SCloudSyncServiceHelper starts its sync.
                    CloudRPCSettingHelperFactory
                        .createHelper(context.applicationContext)
                        .requestSync(
                            false,
                            true,
                            true,
                            instance::requestStartSync)
                }
            }
        }
        Logger2.logInfo(TAG, "finished")
    }
}
