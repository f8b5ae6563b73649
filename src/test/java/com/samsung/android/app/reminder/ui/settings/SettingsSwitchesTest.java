package com.samsung.android.app.reminder.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.parking.ParkingReminderHelper;

import androidx.preference.PreferenceGroupAdapter;
import androidx.preference.TwoStatePreference;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class SettingsSwitchesTest {

    /** Clicks the settings row of the given key (or its switch), as a finger on the list would. */
    public static void clickRow(SettingsActivity activity, String key, boolean onSwitch) {
        RecyclerView list = activity.settingsFragment.getListView();
        int position = ((PreferenceGroupAdapter) list.getAdapter()).getPreferenceAdapterPosition(key);
        list.scrollToPosition(position);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (onSwitch ? row.findViewById(androidx.preference.R.id.switchWidget) : row).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void switchesShowTheirStoredValuesAndAClickStoresTheNewValue() {
        // an earlier test's main list stays in the process-wide slot; a phone starts a fresh process
        com.samsung.android.app.reminder.ui.list.MainListHolder.instance.setCallback(null);
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences settings = context.getSharedPreferences("com.samsung.android.app.reminder_preferences", Context.MODE_PRIVATE);
        settings.edit().putBoolean("settings_time_preset", false).commit();
        context.getSharedPreferences("common", Context.MODE_PRIVATE).edit().putBoolean("settings_pin_important_reminders_from_top", true).commit();

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        TwoStatePreference timePreset = activity.settingsFragment.findPreference("settings_time_preset");
        TwoStatePreference pinImportant = activity.settingsFragment.findPreference("settings_pin_important_reminders_from_top");
        assertFalse(timePreset.isChecked());
        assertTrue(pinImportant.isChecked());

        // A switch-and-screen row: its switch changes the value, the row opens the presets.
        clickRow(activity, "settings_time_preset", true);

        assertTrue(timePreset.isChecked());
        assertTrue(settings.getBoolean("settings_time_preset", false));
    }

    @Test
    public void showPlaceNamesAsksForConsentAndStoresIt() {
        Context context = RuntimeEnvironment.getApplication();
        // A phone with location and Wi-Fi.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LOCATION, true);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        TwoStatePreference placeNames = activity.settingsFragment.findPreference("settings_show_place_names");
        assertFalse(placeNames.isChecked());

        clickRow(activity, "settings_show_place_names", true);
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(placeNames.isChecked());
        assertTrue(context.getSharedPreferences("com.android.calendar_preferences", Context.MODE_PRIVATE).getBoolean("preferences_GDPR_Agreed", false));
    }

    @Test
    public void privacyOpensTheCustomizationServiceSettings() {
        Context context = RuntimeEnvironment.getApplication();
        // The customization service app (Rubin) is installed.
        PackageInfo rubin = new PackageInfo();
        rubin.packageName = "com.samsung.android.rubin.app";
        rubin.setLongVersionCode(150000000L);
        shadowOf(context.getPackageManager()).installPackage(rubin);
        ParkingReminderHelper.rubinStateController = null; // an earlier test's app cached its answer (a phone starts a new process)
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        clickRow(activity, "settings_privacy", false);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.samsung.android.rubin.CS_SETTINGS", next.getAction());
    }
}
