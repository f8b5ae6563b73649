/*
 * Shows two switch preferences, one to ignore system sound and one to vibrate when ringing, stored
 * in a shared-preferences file chosen by whether the running app is the reminder app. onCreate
 * points the preference manager at that file, loads the screen and looks up both switches.
 * onResume attaches change listeners and a ringer-mode receiver, and onPause detaches them. A
 * toggled switch is written through RingtonePreferenceUtils, a change in the stored file is
 * mirrored back onto the switch and reported to the backup service, and the vibrate switch is
 * enabled only in normal ringer mode.
 */
package com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker;

import text.highlight.CommonUiUtils;

import android.app.backup.BackupManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import com.samsung.android.app.calendar.commonnotificationtype.ResourceIds;
import com.samsung.android.app.calendar.commonnotificationtype.salog.view.ringtonepicker.SaRingtonePickerPreferenceFragment;
import com.samsung.android.app.calendar.commonnotificationtype.utils.RingtonePreferenceUtils;

import app.keyguard.ReminderPackageChecker;

public class RingtonePickerPreferenceFragment extends SaRingtonePickerPreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    static final String TAG = "RingtonePickerPreferenceFragment";
    private IgnoreSoundPreference mIgnoreSoundSetting;
    /**
     * True when the app is not the reminder app; it picks the preferences file name and is passed
     * to every RingtonePreferenceUtils write.
     */
    private boolean mIsSavedDefaultPreference;
    private BroadcastReceiver mRingModeChangedReceiver;
    private InAppSwitchPreference mVibrateWhenRinging;

    private void initIgnoreSoundSetting() {
        this.mIgnoreSoundSetting = (IgnoreSoundPreference) getPreferenceScreen().findPreference("preferences_ringtone_picker_ignore_system_sound");
        if (CommonUiUtils.isTablet()) {
            this.mIgnoreSoundSetting.setSummary(ResourceIds.string.string_ignore_sound_settings_summary_tablet);
        }
        // The highlight_ignore_sound intent extra, which counts as false when absent, asks for
        // this switch to be highlighted on entry.
        if (getActivity().getIntent().getBooleanExtra("highlight_ignore_sound", false)) {
            this.mIgnoreSoundSetting.requestHighlighting();
        }
    }

    private void initVibrateWhenRinging() {
        this.mVibrateWhenRinging = (InAppSwitchPreference) getPreferenceScreen().findPreference("preferences_ringtone_picker_vibrate_when_ringing");
        Vibrator vibrator = (Vibrator) getContext().getSystemService("vibrator");
        // Hidden on devices without a vibrator; if the vibrator service is unavailable, visibility
        // stays as the XML sets it.
        if (vibrator != null) {
            this.mVibrateWhenRinging.setVisible(vibrator.hasVibrator());
        }
    }

    private void onSharedSwitchPreferenceChanged(SharedPreferences sharedPreferences, SwitchPreferenceCompat switchPreferenceCompat) {
        boolean z10;
        // The checked state is read first and used as the default for the stored value, so a
        // missing key counts as no change. setChecked is called only when the two values differ.
        if (switchPreferenceCompat != null && (z10 = switchPreferenceCompat.isChecked()) != (z10 = sharedPreferences.getBoolean(switchPreferenceCompat.getKey(), z10))) {
            switchPreferenceCompat.setChecked(z10);
        }
    }

    private void registerRingModeChangedListeners() {
        // The null check keeps repeated onResume calls from registering a second receiver.
        if (this.mRingModeChangedReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.media.RINGER_MODE_CHANGED");
            this.mRingModeChangedReceiver = new BroadcastReceiver() {
                @Override // android.content.BroadcastReceiver
                public void onReceive(Context context, Intent intent) {
                    if ("android.media.RINGER_MODE_CHANGED".equals(intent.getAction())) {
                        RingtonePickerPreferenceFragment.this.setVibrateWhenRingingEnabled();
                    }
                }
            };
            getActivity().registerReceiver(this.mRingModeChangedReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        }
    }

    private void setPreferenceListeners(Preference.OnPreferenceChangeListener onPreferenceChangeListener) {
        this.mIgnoreSoundSetting.setOnPreferenceChangeListener(onPreferenceChangeListener);
        this.mVibrateWhenRinging.setOnPreferenceChangeListener(onPreferenceChangeListener);
    }

    private void setVibrateWhenRingingEnabled() {
        AudioManager audioManager = (AudioManager) getContext().getApplicationContext().getSystemService("audio");
        if (audioManager == null) {
            return;
        }
        // Ringer mode 2 is AudioManager.RINGER_MODE_NORMAL, so silent and vibrate modes disable
        // the switch.
        boolean z10 = audioManager.getRingerMode() == 2;
        ListBuilderHelper.logFlag("setVibrateWhenRingingEnabled isEnabled ", TAG, z10);
        this.mVibrateWhenRinging.setEnabled(z10);
    }

    private void unRegisterRingModeChangedListeners() {
        if (this.mRingModeChangedReceiver != null) {
            getActivity().unregisterReceiver(this.mRingModeChangedReceiver);
            this.mRingModeChangedReceiver = null;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.mIsSavedDefaultPreference = ReminderPackageChecker.isNotReminderApp(getContext());
        PreferenceManager preferenceManager = getPreferenceManager();
        // The file name must be set before addPreferencesFromResource so the loaded preferences
        // read and write that file. The init methods run afterwards because they look the switches
        // up on the loaded screen.
        preferenceManager.setSharedPreferencesName(RingtonePreferenceUtils.getPreferenceName(this.mIsSavedDefaultPreference));
        addPreferencesFromResource(ResourceIds.xml.ringtone_picker_preferences);
        initIgnoreSoundSetting();
        initVibrateWhenRinging();
    }

    /**
     * Left empty because onCreate loads the preferences itself.
     */
    @Override
    public void onCreatePreferences(Bundle bundle, String str) {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ViewGroup viewGroup2 = (ViewGroup) super.onCreateView(layoutInflater, viewGroup, bundle);
        if (getListView() != null) {
            getListView().setNestedScrollingEnabled(false);
        }
        return viewGroup2;
    }

    @Override
    public void onPause() {
        // Listeners are removed before super.onPause so no change callback reaches this fragment
        // while it is paused.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        setPreferenceListeners(null);
        super.onPause();
        unRegisterRingModeChangedListeners();
    }

    @Override // androidx.preference.Preference.OnPreferenceChangeListener
    public boolean onPreferenceChange(Preference preference, Object obj) {
        String key = preference.getKey();
        // This fragment attaches itself only to the two switches, and their values are Booleans.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        if ("preferences_ringtone_picker_ignore_system_sound".equals(key)) {
            RingtonePreferenceUtils.setSharedPreference(getContext(), this.mIsSavedDefaultPreference, 2, booleanValue);
        } else if ("preferences_ringtone_picker_vibrate_when_ringing".equals(key)) {
            RingtonePreferenceUtils.setSharedPreference(getContext(), this.mIsSavedDefaultPreference, 3, booleanValue);
        }
        // The write above happens whatever the superclass returns, and that return value decides
        // whether the switch accepts the change.
        return super.onPreferenceChange(preference, obj);
    }

    @Override
    public void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        setPreferenceListeners(this);
        // Setting the enabled state here covers ringer-mode changes made while the fragment was
        // paused, when no receiver was registered.
        setVibrateWhenRingingEnabled();
        registerRingModeChangedListeners();
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        Context activity = getActivity();
        // Changes can arrive after the fragment has left its activity, and they are ignored then.
        if (activity == null) {
            return;
        }
        if ("preferences_ringtone_picker_ignore_system_sound".equals(str)) {
            onSharedSwitchPreferenceChanged(sharedPreferences, this.mIgnoreSoundSetting);
        } else if ("preferences_ringtone_picker_vibrate_when_ringing".equals(str)) {
            onSharedSwitchPreferenceChanged(sharedPreferences, this.mVibrateWhenRinging);
        }
        // Asks the backup service to back up this package's data after any preference change, not
        // only changes to the two handled keys.
        BackupManager.dataChanged(activity.getPackageName());
    }
}
