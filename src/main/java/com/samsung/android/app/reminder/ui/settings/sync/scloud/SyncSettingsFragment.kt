/*
 * Drives the cloud sync settings screen through a presenter and handler supplied by the
 * SyncSettingFragment base class. Sync-now clicks in a startable state go to onSwitchToggled. That
 * method checks the wifi-only rule and, when an account is signed in, launches a token request
 * with code 7000. It then marks the state SYNC and posts an action runnable. onActivityResult
 * handles code 7000 by saving the returned account details and starting sync, or by marking the
 * state FAILED. The presenter must be assigned, as the hosting activity does, before any of these
 * callbacks run.
 */
package com.samsung.android.app.reminder.ui.settings.sync.scloud

import android.app.Activity
import android.content.Intent
import androidx.preference.Preference
import app.alarm.AccountUtils
import app.reminder.util.NetworkUtils
import app.log2.Logger2
import app.sync.presenter.SyncSettingsActionRunnable
import app.sync.presenter.SyncSettingsUpdateRunnable
import com.samsung.android.app.reminder.base.constant.DataConstants.SyncState
import androidx.appcompat.app.AlertDialog
import settings.SyncSettingFragment
import settings.SyncToggleDialogListener

class SyncSettingsFragment : SyncSettingFragment() {

    override fun onSwitchToggled() {
        if (wifiOnlyPreference!!.isChecked) {
            context?.run {
                // Refreshes the network state before isWifiConnected is read, so the check does
                // not use an old value.
                NetworkUtils.updateNetworkState(this)
            }
            if (!NetworkUtils.isWifiConnected) {
                // With wifi-only on and no Wi-Fi, a non-cancelable dialog is shown with both
                // buttons handled by SyncToggleDialogListener, and sync is not started.
                SyncToggleDialogListener(this).apply {
                    val builder = AlertDialog.Builder(hostActivity!!)
                    builder.setTitle(2131953945)
                    builder.setMessage(2131953946)

                    builder.setNegativeButton(2131953103, this)
                    builder.setCancelable(false)
                    builder.setPositiveButton(2131953578, this)
                    builder.create().show()
                }
                return
            }
        }

        val context = context
        var intent: Intent? = null
        // If an account is signed in, request an access token for it
        if (AccountUtils.isSamsungAccountLoggedIn(context)) {
            // These keys are requested back with the token; onActivityResult reads login_id,
            // user_id, api_server_url, cc and is_child_account from the result.
            val requestAdditionalParams = arrayOf(
                    "user_id",
                    "login_id",
                    "birthday",
                    "email_id",
                    "mcc",
                    "server_url",
                    "cc",
                    "api_server_url",
                    "auth_server_url",
                    "device_physical_address_text",
                    "is_child_account"
            )

            intent = Intent("com.msc.action.samsungaccount.REQUEST_ACCESSTOKEN")
            intent.putExtra("client_id", "YOUR_CLIENT_ID")
            intent.putExtra("client_secret", "")
            intent.putExtra("mypackage", context!!.packageName)
            intent.putExtra("additional", requestAdditionalParams)
        } else {
            // With no signed-in account, the result -2 is recorded and no activity is launched,
            // but the state below is still set to SYNC.
            AccountUtils.setAccessTokenResult(-2, context)
        }

        intent?.run {
            // Request code 7000 must match the check in onActivityResult.
            startActivityForResult(this, 7000)
        }

        // Runs on both account paths, before any result has arrived.
        presenter.updateSyncState(SyncState.SYNC)
        handler.post(SyncSettingsActionRunnable(this, 0))
    }

    override fun onSyncNowClicked() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger2.logDebug(TAG, "onActivityResult() : requestCode = $requestCode , resultCode : $resultCode")
        // Results with other request codes only go to super.
        if (requestCode == 7000) {
            if (resultCode == Activity.RESULT_OK) {
                val context = context
                if (context != null && data != null) {
                    // Account info is saved only when both context and data are present; missing
                    // string extras are passed as null and is_child_account defaults to false.
                    AccountUtils.updateAccountInfo(context,
                            data.getStringExtra("login_id"),
                            data.getStringExtra("user_id"),
                            data.getStringExtra("api_server_url"),
                            data.getStringExtra("cc"),
                            data.getBooleanExtra("is_child_account", false))
                }
                // Sync starts on RESULT_OK even when data is null.
                presenter.updateSyncState(SyncState.SYNC)
                Logger2.logDebug(TAG, "onActivityResult requestStartSync()")
                presenter.startSync()
            } else {
                // Any non-OK result, including a cancel, sets FAILED and refreshes the status view
                // with that state and 0.
                presenter.updateSyncState(SyncState.FAILED)
                onSyncStatusUpdated(presenter.getSyncState(), 0)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        val key = preference.key
        // Both handled keys are switches, so their new value is read as a Boolean.
        val value = newValue as Boolean
        if ("settings_sync" == key) {
            // The UI update is posted to the handler before the presenter stores the new setting.
            // Returning true accepts the change; other keys return false and the change is
            // rejected.
            handler.post(SyncSettingsUpdateRunnable(this@SyncSettingsFragment, value))
            presenter.setSyncEnabled(value)
            return true
        } else if ("settings_sync_wifi_only" == key) {
            presenter.setWifiOnly(value)
            return true
        }
        return false
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        if ("settings_sync_now" == preference.key) {
            // IDLE, DONE, CANCELED and FAILED start a sync. SYNC switches to CANCELING and stops
            // it, and any other state, such as CANCELING, ignores the click.
            when (presenter.getSyncState()) {
                SyncState.IDLE, SyncState.DONE, SyncState.CANCELED -> onSwitchToggled()
                SyncState.SYNC -> {
                    presenter.updateSyncState(SyncState.CANCELING)
                    presenter.stopSync()
                }
                SyncState.FAILED -> onSwitchToggled()
                else -> {
                }
            }
        }
        return super.onPreferenceTreeClick(preference)
    }

    override fun onResume() {
        super.onResume()
        Logger2.logDebug(TAG, "onResume")
        // Reloads the sync switch, last sync time and wifi-only check each time the screen
        // resumes, so they match the stored values.
        refreshSyncSetting()
        presenter.refreshLastSyncTime()
        val isWifiOnly = presenter.isWifiOnly()
        // Skipped when the wifi-only preference has not been found yet.
        wifiOnlyPreference?.isChecked = isWifiOnly
    }

    override val preferencesResId: Int get() {
        return 2132213777
    }

    override fun updateSyncStateView(syncState: SyncState) {
        // View state updates go through the presenter rather than being drawn here.
        presenter.updateSyncState(syncState)
    }

    companion object {
        private const val TAG = "SyncSettingsFragment"
    }
}
