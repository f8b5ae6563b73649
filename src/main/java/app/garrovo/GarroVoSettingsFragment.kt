/*
 * Settings screen for account sync that sends switch changes and preference clicks to the
 * inherited presenter and redraws sync progress as new states arrive. Sign-out waits on the
 * pending count: a count of zero signs out at once. Any other count sets syncRequested and starts
 * a sync, and updateSyncStateView later signs out on DONE or posts a DialogOrPopupTask on cancel
 * or failure. bindPreferences hides the wifi-only and more-apps entries, then runs a check on the
 * io scheduler that can reveal more-apps on the main thread. That subscription lives in
 * disposables until onDestroyView.
 */
package app.garrovo

import android.content.ActivityNotFoundException
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceScreen
import androidx.preference.TwoStatePreference
import app.analytics.SamsungAnalyticsHelper as AnalyticsHelper
import app.alarm.AccountUtils
import app.log2.AppLogger
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.constant.DataConstants.SyncState
import com.samsung.android.app.reminder.ui.settings.preference.SyncNowPreference
import androidx.appcompat.app.AlertDialog
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFromCallable
import app.reminder.util.NetworkUtils
import io.reactivex.schedulers.Schedulers
import settings.SyncSettingFragment
import settings.SyncToggleDialogListener
import io.reactivex.android.schedulers.AndroidSchedulers

class GarroVoSettingsFragment : SyncSettingFragment() {
    /**
     * Holds the more-apps visibility subscription so it can be cancelled when the view is
     * destroyed.
     */
    val disposables = CompositeDisposable()
    /**
     * Bound to the "settings_graph_sync_logout" key, not the sync-now key; its progress bar shows
     * the sync that runs before sign-out.
     */
    var syncNowPref: SyncNowPreference? = null
    var moreAppsPref: Preference? = null
    @JvmField
    var syncCount: Int = 0
    /**
     * True while a sign-out waits for a sync to end; updateSyncStateView does nothing unless it is
     * set.
     */
    var syncRequested: Boolean = false
    @JvmField
    var dialogBuilder : AlertDialog?  = null

    /**
     * newValue must be a Boolean for every preference routed here, because the cast runs before
     * the key check. Returning true accepts the change, and false rejects it for any other key.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        val key = preference.key
        val switchOn = newValue as Boolean
        return if ("settings_sync_wifi_only" == key) {
            presenter.setWifiOnly(switchOn)
            AnalyticsHelper.logEventOptional(
                context, R.string.PS_Settings, R.string.PS_Settings_WiFi_only,
                if (switchOn) "1" else "0",16 )
            true
        } else {
            false
        }
    }

    /**
     * After handling its key, each branch falls through to the superclass except sign-out, which
     * returns true early.
     */
    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        val key = preference.key
        if (key != null) {
            when (key) {
                "settings_more_apps" -> {
                    // Starts the external action in a new task; ActivityNotFoundException is
                    // caught and only logged, so a missing handler leaves the click with no
                    // visible effect.
                    Intent().run {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        action = "com.microsoft.skydrive.meridianactivity.action.startmeridian"
                        putExtra("triggerReason", "HOME")
                        AnalyticsHelper.logEventInternal(
                            context, R.string.PS_Settings, R.string.PS_Settings_More_Apps,
                            null, null
                        )
                        try {
                            startActivity(this)
                        } catch (e: ActivityNotFoundException) {
                            AppLogger.logError("GarroVoSettingsFragment", "KEY_MS_GRAPH_MORE_SERVICE : $e")
                        }
                    }
                }
                "settings_graph_sync_logout" -> {
                    AnalyticsHelper.logEventInternal(
                        context, R.string.PS_Settings, R.string.PS_Settings_AccountLogout,
                        null, null
                    )
                    syncCount = presenter.getPendingCount()
                    return if (syncCount == 0) {
                        presenter.signOut2()
                        true
                    } else {
                        syncRequested = true
                        // The state is set to SYNC before starting, and startSync may overwrite it
                        // with FAILED when its network check fails.
                        presenter.updateSyncState(SyncState.SYNC)
                        val started = presenter.startSync()
                        // The progress bar is shown only if startSync reported that the sync
                        // began.
                        syncNowPref?.let {
                            it.syncing = started
                            it.progressBar?.visibility = if (started) { View.VISIBLE } else { View.GONE}
                        }
                        if (!started) {
                            // When the sync did not start, the same DialogOrPopupTask that
                            // updateSyncStateView posts on cancel or failure is posted here.
                            handler.post(DialogOrPopupTask(this, 0))
                        }
                        true
                    }
                }
                "settings_sync_now" -> {
                    // Sync-now acts as a toggle: IDLE, DONE, CANCELED and FAILED start a sync
                    // through onSwitchToggled, SYNC is moved to CANCELING and stopped, and any
                    // other state is ignored.
                    val state = presenter.getSyncState()
                    syncPending = true
                    when (state) {
                        SyncState.IDLE, SyncState.DONE, SyncState.CANCELED, SyncState.FAILED -> onSwitchToggled()
                        SyncState.SYNC -> {
                            presenter.updateSyncState(SyncState.CANCELING)
                            presenter.stopSync()
                        }
                        else -> Unit
                    }
                    AnalyticsHelper.logEventInternal(
                        context, R.string.PS_Settings, R.string.PS_Settings_SyncNow, null, null)
                }
            }
        }
        return super.onPreferenceTreeClick(preference)
    }

    /**
     * Cancels the more-apps check so its callback cannot change a preference after the view is
     * gone.
     */
    override fun onDestroyView() {
        disposables.dispose()
        super.onDestroyView()
    }
    override val preferencesResId = R.xml.settings_preferences_microsoft_account
    override fun onResume() {
        super.onResume()
        AppLogger.logDebug("GarroVoSettingsFragment", "onResume")
        // Without a graph account name the activity is finished, but the refresh steps below still
        // run in this call.
        val isGraphLoggedIn: Boolean = !TextUtils.isEmpty(AccountUtils.getGraphAccountName(hostActivity))
        if (!isGraphLoggedIn) {
            AppLogger.logInfo("GarroVoSettingsFragment", "login state invalid")
            activity?.finish()
        }
        refreshSyncSetting()
        presenter.refreshLastSyncTime()
        // Re-reads the stored wifi-only flag so the switch matches it each time the screen
        // resumes.
        val wifiOnly = presenter.isWifiOnly()
        wifiOnlyPreference?.isChecked = wifiOnly
    }

    /**
     * Acts only while a sign-out waits on a sync. DONE signs out and leaves syncRequested set.
     * CANCELED, FAILED and CANCELING clear the flag and post the dialog task. Any other state
     * hides the progress bar.
     */
    override fun updateSyncStateView(syncState: SyncState) {
        if (syncRequested) {
            when (syncState) {
                SyncState.DONE -> presenter.signOut2()
                SyncState.CANCELED, SyncState.FAILED, SyncState.CANCELING -> {
                    syncRequested = false
                    handler.post(DialogOrPopupTask(this, 0))
                    return
                }
                else -> {
                    val pref: SyncNowPreference? = syncNowPref
                    if (pref != null) {
                        pref.syncing = false
                        pref.progressBar?.visibility = View.GONE
                    }
                }
            }
        }
    }
    override fun bindPreferences(preferenceScreen: PreferenceScreen) {
        super.bindPreferences(preferenceScreen)
        wifiOnlyPreference?.isVisible = false
        syncNowPref = preferenceScreen.findPreference<SyncNowPreference>("settings_graph_sync_logout")?.apply {
            syncing = false
            progressBar?.visibility = View.GONE
        }
        moreAppsPref = preferenceScreen.findPreference<Preference>("settings_more_apps")?.apply { isVisible = false }

        // The provider call runs on the io scheduler, and the result is delivered on the main
        // thread, where the preference's visibility is changed.
        val single = SingleFromCallable(MeridianCheckCallable(context)).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread())
        // MeridianCheckCallable catches its own exceptions and returns false, so the error
        // consumer is not reached by those failures.
        val observer = ConsumerSingleObserver<Boolean>({ enabled -> moreAppsPref?.isVisible = enabled }, Functions.ON_ERROR_MISSING)
        single.subscribe(observer)
        // Registered so onDestroyView can dispose the subscription.
        disposables.add(observer)
    }

    /**
     * wifiOnlyPreference must be a non-null TwoStatePreference for the cast. With wifi-only on and
     * no wifi, a confirmation dialog is shown and the method returns before starting any sync.
     * Otherwise the state becomes SYNC, and a SyncStateTask is posted only if the sync started.
     */
    override fun onSwitchToggled() {
        (wifiOnlyPreference as TwoStatePreference).let { switch ->
            if (switch.isChecked) {
                // Refreshes the cached network state before isWifiConnected is read.
                context?.let { NetworkUtils.updateNetworkState(it) }
                if (!NetworkUtils.isWifiConnected) {
                    val listener = SyncToggleDialogListener(this)
                    val builder = AlertDialog.Builder(hostActivity!!)
                    builder.setTitle(R.string.settings_allow_sync_data_usage_dialog_title)
                    builder.setMessage(R.string.settings_allow_sync_data_usage_dialog_text)
                    builder.setPositiveButton(R.string.Turn_Off, listener)
                    builder.setCancelable(false)
                    builder.setNegativeButton(R.string.cancel, listener)
                    // setCancelable(false) stops the dialog from being cancelled by outside taps
                    // or by default back handling; this listener is what lets the back key dismiss
                    // it.
                    builder.setOnKeyListener(BackKeyDismissListener())
                    builder.create().show()
                    return
                }
            }
        }
        presenter.updateSyncState(SyncState.SYNC)
        if (presenter.startSync()) {
            handler.post(SyncStateTask(this))
        }
    }

    /**
     * syncSwitch must be non-null; its position is logged as "1" or "0".
     */
    override fun logSwitchState() {
        AnalyticsHelper.logEventOptional(
            context, R.string.PS_Settings, 2131952365,
            if (syncSwitch!!.isChecked) "1" else "0", 16)
    }
}
