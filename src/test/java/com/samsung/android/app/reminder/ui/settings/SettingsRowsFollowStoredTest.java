package com.samsung.android.app.reminder.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceGroupAdapter;
import androidx.preference.TwoStatePreference;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.start.ShadowMediaProviderAlarmSounds;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsRowsFollowStoredTest {

    private static View row(SettingsActivity settings, String key) {
        RecyclerView list = settings.settingsFragment.getListView();
        int position = ((PreferenceGroupAdapter) list.getAdapter()).getPreferenceAdapterPosition(key);
        list.scrollToPosition(position);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Whatever screen the settings screen started meanwhile (its repository answers on the main thread). */
    private static Intent startedMeanwhile(SettingsActivity settings) throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            Intent started = shadowOf(settings).getNextStartedActivity();
            if (started != null) return started;
        }
        return null;
    }

    @Test
    public void changedNotificationTypeAndTrashOpenNothingAndTheRowsShowTheStoredChoice() throws Exception {
        ShadowMediaProviderAlarmSounds.install();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CALL_LOG); // else the launcher behind asks for it meanwhile
        SettingsActivity settings = ListScreens.openFromList(app, "Settings", SettingsActivity.class);
        ShadowLooper.idleMainLooper();

        SettingsSwitchesTest.clickRow(settings, "preferences_notification_type_settings", false);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(NotificationTypeActivity.class.getName(), next.getComponent().getClassName());
        NotificationTypeActivity types = Robolectric.buildActivity(NotificationTypeActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        ListScreens.find(types, "");

        int[][] picks = {{R.id.notification_type_strong_container, 2, R.string.settings_fragment_notification_type_state_2},
                {R.id.notification_type_medium_container, 1, R.string.settings_fragment_notification_type_state}};
        for (int[] pick : picks) {
            View choice = types.findViewById(pick[0]);
            assertTrue(choice.isShown());
            choice.performClick();
            assertNull("no other screen opens", startedMeanwhile(settings));
            assertEquals(pick[1], app.getSharedPreferences("ringtone_picker_settings", 0).getInt("preferences_notification_type_value", 1));
            TextView summary = row(settings, "preferences_notification_type_settings").findViewById(android.R.id.summary);
            assertEquals(app.getString(pick[2]), String.valueOf(summary.getText()));
        }

        TwoStatePreference trash = settings.settingsFragment.findPreference("settings_reminder_trash_enable");
        boolean was = trash.isChecked();
        SettingsSwitchesTest.clickRow(settings, "settings_reminder_trash_enable", true);
        if (was) ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNull("no other screen opens", startedMeanwhile(settings));
        SettingsSwitchesTest.clickRow(settings, "settings_reminder_trash_enable", true);
        if (!was) ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNull("no other screen opens", startedMeanwhile(settings));
        boolean stored = app.getSharedPreferences("common", 0).getBoolean("settings_reminder_trash_enable", !was);
        assertEquals(was, stored);
        assertEquals(stored, ((android.widget.Checkable) row(settings, "settings_reminder_trash_enable").findViewById(androidx.preference.R.id.switchWidget)).isChecked());
        assertFalse(settings.isFinishing());
    }
}
