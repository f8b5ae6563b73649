/*
 * Drives the sync settings screen: a custom layout wraps the preference list together with a main
 * on/off switch, and onResume pulls the switch state, sync state, last local sync time and
 * Wi-Fi-only flag through m_2 calls on the presenter's context. The syncState field is written by
 * onSyncStatusUpdated, startSync and onActivityResult, and onPreferenceTreeClick reads it to
 * decide whether the sync-now row starts or stops a sync. Starting may first show a mobile-data
 * dialog, then either launches an access-token request with code 7000 or calls d_2.X. Changes to
 * the sync-now row are posted to a main-looper Handler rather than applied directly.
 */
package com.samsung.android.app.reminder.ui.settings.sync;

import seslcompat.SeslMembers;
import ag.SyncDialogClickListener;
import ag.SyncStatusListener;
import ag.SyncStatusRunnable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.m_2;
import com.bumptech.glide.d_2;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.common.view.RoundedConstraintLayout;
import com.samsung.android.app.reminder.ui.settings.preference.InAppSwitchPreference;
import com.samsung.android.app.reminder.ui.settings.preference.SyncNowPreference;

import cl.PreferenceUtils;

import androidx.appcompat.app.AlertDialog;
import f.AlertDialogWrapper;

import logging.Logger;

import hd.SyncTitleRunnable;

import k7.ReminderSyncHelper;

import p8.SwitchClickListener;

import pl.EventLogger;

import a4.ExceptionLogger;

import qb.TimeFormatter;

import sa.SyncSettingsPresenter;

import wa.SyncState;

import xa.PreferenceChangeRunnable;

public class SyncSettingsFragment extends PreferenceFragmentCompat implements
        SyncStatusListener,
        Preference.OnPreferenceChangeListener {
    private static final String TAG = "SyncSettingsFragment";
    
    private static final String SETTINGS_SYNC_KEY = "settings_sync";
    private static final String SETTINGS_SYNC_NOW_KEY = "settings_sync_now";
    private static final String SETTINGS_SYNC_WIFI_ONLY_KEY = "settings_sync_wifi_only";
    
    /**
     * Passed as localLastSyncTime after a failed token request; a zero time makes getSyncSummary
     * return the no-history text wherever that summary is used.
     */
    public static final int DEFAULT_CODE = 0;

    public FragmentActivity hostActivity;

    public SyncSettingsPresenter presenter;

    public SwitchCompat mainSwitch;
    public ConstraintLayout mainSwitchContainer;

    public Handler handler;
    /**
     * Last known sync state; onPreferenceTreeClick switches on its ordinal to choose between
     * starting and stopping a sync.
     */
    public SyncState syncState = SyncState.IDLE;
    public SyncNowPreference syncNowPreference;
    public InAppSwitchPreference wifiOnlyPreference;
    public AlertDialogWrapper dialog = null;

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log(TAG, "onCreate");
        hostActivity = getActivity();
        // Bound to the main looper, so runnables posted here run on the UI thread whichever thread
        // posts them.
        handler = new Handler(Looper.getMainLooper());

        addPreferencesFromResource(R.xml.preference_sync_settings);

        PreferenceGroup preferenceScreen = getPreferenceScreen();

        syncNowPreference = (SyncNowPreference) preferenceScreen.findPreference(SETTINGS_SYNC_NOW_KEY);
        // Shows the no-history summary until onResume reports a real state and time.
        postSyncTitle(R.string.string_sync_setting_sync_now_title,
                getString(R.string.sync_now_no_history), false);

        wifiOnlyPreference =
                (InAppSwitchPreference) preferenceScreen.findPreference(SETTINGS_SYNC_WIFI_ONLY_KEY);
        wifiOnlyPreference.setChecked(true);


        // The sync-now row starts disabled; updateSyncPreferences in onResume enables it once the
        // sync setting is known.
        PreferenceUtils.setPreferenceEnabled(getContext(), syncNowPreference, false);
        // Only the Wi-Fi-only row gets this listener here, and onDestroy clears it again.
        wifiOnlyPreference.setOnPreferenceChangeListener(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View preferenceWithSwitch = inflater.inflate(
                R.layout.custom_setting_prefereces_fragment, container, false);

        ViewGroup settingsContainerView =
                preferenceWithSwitch.findViewById(R.id.settings_container_view);
        // Paired with setViewAttached(false) in onDestroyView, so the presenter's flag follows the
        // view's lifetime.
        presenter.setViewAttached(true);

        // The superclass's list is inflated into the custom container rather than returned, so the
        // view returned here holds both the main switch and the list.
        ViewGroup preferenceView =
                (ViewGroup) super.onCreateView(
                        inflater, settingsContainerView, savedInstanceState);
        settingsContainerView.addView(preferenceView);

        RecyclerView listView = getListView();
        SeslMembers.seslSetLastRoundedCorner(listView, false);
        listView.setBackgroundResource(R.color.opentheme_list_chunk_bg_color);

        mainSwitch = preferenceWithSwitch.findViewById(R.id.main_switch);
        RoundedConstraintLayout mainSwitchLayout = preferenceWithSwitch.findViewById(R.id.main_switch_layout);
        mainSwitchContainer = preferenceWithSwitch.findViewById(R.id.main_switch_container);

        float scale = hostActivity.getResources().getConfiguration().fontScale;
        float maxFontScale = 1.3F;
        float textSize = mainSwitch.getTextSize();
        // Caps the switch text at a 1.3 font scale: with scale 2.0 and a 40px size the text
        // becomes 40 / 2.0 * 1.3 = 26px, while at or below 1.3 the size is kept.
        if (scale > maxFontScale) {
            textSize = (textSize / scale) * maxFontScale;
        }

        // The pixel unit is needed because getTextSize returns pixels; the default SP unit would
        // scale the text a second time.
        mainSwitch.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // Set default Sync state to OFF
        mainSwitch.setChecked(false);
        mainSwitch.setText(R.string.string_off);

        // Clicks anywhere on the rounded layout, not only on the switch, go to SwitchClickListener
        // with this fragment.
        mainSwitchLayout.setOnClickListener(new SwitchClickListener(28, this));
        // The switch was just set to false, so the off colours apply until onResume reads the real
        // state.
        updateMainSwitch(mainSwitch.isChecked());

        return preferenceWithSwitch;
    }

    @Override
    public final void onDestroy() {
        // Detaches the listener and drops the activity reference so neither outlives the fragment.
        wifiOnlyPreference.setOnPreferenceChangeListener(null);
        hostActivity = null;

        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        presenter.setViewAttached(false);
        super.onDestroyView();
    }

    /**
     * Only colours the container and the switch text; the ON/OFF label and row visibility are set
     * by updateSyncPreferences.
     */
    public final void updateMainSwitch(boolean isSyncOn) {
        int backgroundId = isSyncOn ?
                R.drawable.preset_main_switch_on_background
                : R.drawable.preset_main_switch_off_background;
        mainSwitchContainer.setBackgroundResource(backgroundId);

        int textColorId = isSyncOn ?
                R.color.opentheme_preset_main_on_text_color
                : R.color.opentheme_preset_main_off_text_color;
        mainSwitch.setTextColor(this.getContext().getColor(textColorId));
    }

    @Override
    public final void onResume() {
        super.onResume();
        Logger.log(TAG, "onResume");

        // The m_2.q0 result drives the switch, its colours and which rows are visible.
        boolean isSyncOn = m_2.q0((Context) presenter.context);
        ExceptionLogger.logWithFlag("updateSyncSetting ", isSyncOn, TAG);
        mainSwitch.setChecked(isSyncOn);
        updateMainSwitch(isSyncOn);
        updateSyncPreferences(isSyncOn);

        // m_2.r0 supplies an index into SyncState.values(); a value outside the enum's range would
        // throw ArrayIndexOutOfBoundsException.
        SyncState state = SyncState.values()[m_2.r0((Context) presenter.context)];
        BaseBundle lastSyncBundle = m_2.d(((Context) presenter.context).getApplicationContext(),
                "get_local_last_sync_time", null);
        // A missing bundle yields 0, which getSyncSummary turns into the no-history text.
        long localLastSyncTime = lastSyncBundle != null ? lastSyncBundle.getLong("key_local_last_sync_time") : 0L;
        ((SyncSettingsFragment) presenter.view).onSyncStatusUpdated(state, localLastSyncTime);
        BaseBundle syncStatus = m_2.d((Context) presenter.context, "get_sync_status", null);
        // Without a status bundle the Wi-Fi-only row ends up unchecked, replacing the true set in
        // onCreate.
        boolean isWifiOnly = syncStatus != null ? syncStatus.getBoolean("sync_wifi_only", false) : false;
        wifiOnlyPreference.setChecked(isWifiOnly);
    }

    public final void updateSyncPreferences(boolean isSyncOn) {
        mainSwitch.setText(isSyncOn ? R.string.string_on : R.string.string_off);

        syncNowPreference.setVisible(isSyncOn);
        syncNowPreference.setEnabled(isSyncOn);

        // The Wi-Fi-only row stays hidden whenever m_2.H1() is true, but its enabled state still
        // follows isSyncOn.
        wifiOnlyPreference.setVisible(!m_2.H1() && isSyncOn);
        wifiOnlyPreference.setEnabled(isSyncOn);
    }

    @Override
    public final boolean onPreferenceTreeClick(final Preference preference) {
        if (SETTINGS_SYNC_NOW_KEY.equals(preference.getKey())) {
            // Ordinals 0, 1, 2 and 5 start a sync and ordinal 3 requests a stop and marks
            // CANCELING; any other ordinal, such as 4, changes nothing but the click is still
            // logged.
            switch (syncState.ordinal()) {
                case 0:
                case 1:
                case 2:
                case 5:
                    startSync();
                    break;
                case 3:
                    // A sync is running: the button stops it
                    syncState = SyncState.CANCELING;
                    Logger.log("SyncSettingsPresenter", "requestStopSync()");
                    m_2.v2((Context) presenter.context, false, true, true, true, true);
                    break;
                default:
                    break;
            }

            EventLogger.logEvent(getContext(), 
                    R.string.screen_settings_sync, R.string.event_settings_sync_now, null, null);
        }

        // Every key, the sync-now row included, still reaches the superclass's default handling.
        return super.onPreferenceTreeClick(preference);
    }

    public final void startSync() {
        // The mobile-data check applies only while Wi-Fi-only is checked, and prepare is called
        // before mobileDataAllowed is read whenever a context is available.
        if (wifiOnlyPreference.isChecked()) {
            Context context = getContext();
            if (context != null) {
                ReminderSyncHelper.prepare(context);
            }

            // When the flag is false a non-cancelable dialog is shown and the method returns
            // without changing syncState; both buttons go to the same SyncDialogClickListener with
            // code 0.
            if (!ReminderSyncHelper.mobileDataAllowed) {
                SyncDialogClickListener mlistener = new SyncDialogClickListener(this, 0);
                AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
                builder.setTitle(R.string.string_setting_sync_use_mobile_data);
                builder.setMessage(R.string.string_setting_sync_use_mobile_data_summary);
                builder.setPositiveButton(R.string.reminder_icon_added_button_ok, mlistener);
                builder.setCancelable(false);
                builder.setNegativeButton(R.string.string_cancel, mlistener);
                builder.create().show();
                return;
            }
        }

        // If d_2.S is true, an access-token request is started for result 7000 and handled in
        // onActivityResult; otherwise d_2.X(-2, ...) is called instead.
        if (d_2.S(getContext())) {
            String[] additionalParams = {"user_id", "login_id", "birthday", "email_id", "mcc", "server_url", "cc",
                    "api_server_url", "auth_server_url", "device_physical_address_text"};
            Intent intent = new Intent("com.msc.action.samsungaccount.REQUEST_ACCESSTOKEN");
            intent.putExtra("client_id", "YOUR_CLIENT_ID");
            intent.putExtra("client_secret", "");
            intent.putExtra("mypackage", getContext().getPackageName());
            intent.putExtra("additional", additionalParams);
            startActivityForResult(intent, 7000);
        } else {
            d_2.X(-2, getContext());
        }

        // syncState becomes SYNC as soon as the request is issued, before onActivityResult or any
        // status update arrives.
        this.syncState = SyncState.SYNC;
        handler.post(new SyncStatusRunnable(this, 1));
    }

    public final void onSyncStatusUpdated(SyncState state, long localLastSyncTime) {
        Logger.log(TAG, "onSyncStatusUpdated current sync state : " + state);
        // Status can arrive after the fragment has left its activity; getString and getContext
        // need it attached, so the update is dropped.
        if (!isAdded()) {
            Logger.log(TAG, "onSyncStatusUpdated, Fragment not added to Activity");
            return;
        }

        // The state is stored even when only a runnable is posted, so the next sync-now click sees
        // it.
        syncState = state;
        // Ordinals 3 and 4 show the stop title with the in-progress summary and enable the stop
        // button, 5 shows the failed summary, 6 posts SyncStatusRunnable with code 0, and every
        // other ordinal shows the last sync time.
        switch (state.ordinal()) {
            case 0:
            case 1:
            case 2:
                postSyncTitle(R.string.string_sync_setting_sync_now_title,
                        getSyncSummary(localLastSyncTime), false);
                break;
            case 3:
            case 4:
                postSyncTitle(R.string.string_sync_setting_sync_now_title_to_stop,
                        getString(R.string.string_sync_setting_sync_now_summary_doing), true);
                break;
            case 5:
                postSyncTitle(R.string.string_sync_setting_sync_now_title,
                        getString(R.string.string_sync_setting_sync_now_summary_failed), false);
                break;
            case 6:
                Logger.log(TAG, "Fail reason FAILED_GDPR");
                handler.post(new SyncStatusRunnable(this, 0));
                break;
            default:
                postSyncTitle(R.string.string_sync_setting_sync_now_title,
                        getSyncSummary(localLastSyncTime), false);
                break;
        }
    }

    public final String getSyncSummary(long localLastSyncTime) {
        // Zero means no recorded sync, for example a missing bundle in onResume or DEFAULT_CODE
        // after a failed token request.
        if (localLastSyncTime == 0) {
            return getString(R.string.sync_now_no_history);
        }

        String lastTimeSyncedString = TimeFormatter.formatDateTime(
                getContext(), localLastSyncTime);

        return getString(
                R.string.string_sync_setting_sync_now_summary_done, lastTimeSyncedString);
    }

    public final void postSyncTitle(int titleResId, String summary, boolean enableStopButton) {
        // Posting rather than updating the row directly keeps every title change on the main
        // thread and in the order requested.
        handler.post(
                new SyncTitleRunnable(this, titleResId, summary, enableStopButton, 2));
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        String key = preference.getKey();
        // The cast requires both handled keys to belong to two-state preferences whose new value
        // is a Boolean.
        boolean isChecked = (Boolean) newValue;
        // This branch posts the UI change, tells the presenter and logs the toggle; returning true
        // lets the preference keep the new value.
        if (SETTINGS_SYNC_KEY.equals(key)) {
            if (handler != null) {
                handler.post(new PreferenceChangeRunnable(this, isChecked, 7));
            }

            presenter.setSyncEnabled(isChecked);
            EventLogger.logEventWithValue(getContext(),
                    R.string.screen_settings_sync, R.string.event_settings_sync_on_off,
                    isChecked ? 1 : 0);

            return true;
        } else if (SETTINGS_SYNC_WIFI_ONLY_KEY.equals(key)) {
            Context context = (Context) presenter.context;
            Bundle bundle = new Bundle();
            bundle.putBoolean("sync_wifi_only", isChecked);
            // The new value goes out through m_2.d under set_sync_status, and onResume reads it
            // back through get_sync_status.
            m_2.d(context, "set_sync_status", bundle);

                EventLogger.logEventWithValue(getContext(),
                        R.string.screen_settings_sync, R.string.event_settings_sync_using_wifi,
                        isChecked ? 1 : 0);

            return true;
        }

        return false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.log(TAG, "onActivityResult() : requestCode = "
                + requestCode
                + " , resultCode : "
                + resultCode);

        // Only request code 7000 from startSync is handled; other codes go straight to the
        // superclass.
        if (requestCode == 7000) {
            if (resultCode == Activity.RESULT_OK) {
                Context context = getContext();
                // Account fields are passed on only when both the context and the data exist, but
                // the sync is requested on any OK result.
                if (context != null && data != null) {
                    d_2.k0(context,
                            data.getStringExtra("login_id"),
                            data.getStringExtra("user_id"),
                            data.getStringExtra("api_server_url"),
                            data.getStringExtra("cc"));
                }

                this.syncState = SyncState.SYNC;
                Logger.log(TAG, "onActivityResult requestStartSync()");
                Logger.log("SyncSettingsPresenter", "requestStartSync()");
                // The first two flags are the reverse of the stop call in onPreferenceTreeClick:
                // true, false here and false, true there.
                m_2.v2((Context) presenter.context, true, false, true, true, true);
            } else {
                // Any result other than OK, a cancel included, marks FAILED and refreshes the row
                // with a zero sync time.
                syncState = SyncState.FAILED;
                onSyncStatusUpdated(syncState, DEFAULT_CODE);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
