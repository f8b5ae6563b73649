package com.samsung.android.app.reminder.ui.settings.oldcompleted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.TwoStatePreference;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import com.samsung.android.app.reminder.ui.settings.SettingsActivity;
import com.samsung.android.app.reminder.ui.settings.SettingsScreens;
import com.samsung.android.app.reminder.ui.settings.SettingsSwitchesTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DeleteOldCompletedActivityTest {

    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi") // a 1080x2340 phone
    public void pickingAPeriodStoresItTurnsTheSettingOnAndTheRowAndDialogNameIt() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.samsung.android.app.reminder_preferences", Context.MODE_PRIVATE);
        SettingsActivity settings = ListScreens.openFromList(RuntimeEnvironment.getApplication(), "Settings", SettingsActivity.class);
        SettingsScreens.tapRow(settings, "Delete old completed reminders");
        Intent open = ListScreens.startedForResult(settings, DeleteOldCompletedActivity.class);
        assertNotNull("Settings opened the period screen", open);

        DeleteOldCompletedActivity screen = Robolectric.buildActivity(DeleteOldCompletedActivity.class, open).setup().get();
        // Titled at the top; the stored period (6 months when none was picked) is marked.
        SettingsScreens.assertTitled(screen, "Delete old completed reminders");
        assertFalse(((CheckedTextView) screen.findViewById(R.id.delete_old_completed_1_month)).isChecked());
        assertTrue(((CheckedTextView) screen.findViewById(R.id.delete_old_completed_6_months)).isChecked());
        assertFalse(((CheckedTextView) screen.findViewById(R.id.delete_old_completed_12_months)).isChecked());
        ListScreens.fingerTap(screen, ListScreens.find(screen, "12 months"));

        assertTrue(screen.isFinishing());
        assertEquals(12, prefs.getInt("delete_old_completed_duration", 0));
        shadowOf(settings).receiveResult(open, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertTrue(((TwoStatePreference) settings.settingsFragment.findPreference("delete_old_completed_enable")).isChecked());
        // The row names the chosen period; switched off and on again, the confirm dialog names it too.
        View summary = ListScreens.find(settings, "Reminders completed more than 12 months ago are deleted");
        assertTrue(summary != null && summary.isShown());
        SettingsSwitchesTest.clickRow(settings, "delete_old_completed_enable", true);
        SettingsSwitchesTest.clickRow(settings, "delete_old_completed_enable", true);
        View message = ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(android.R.id.message);
        assertEquals("Delete reminders completed more than 12 months ago?", ((TextView) message).getText().toString());
        assertTrue(message.isShown());
        // Confirmed, the row names the period again.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        summary = ListScreens.find(settings, "Reminders completed more than 12 months ago are deleted");
        assertTrue(summary != null && summary.isShown());
    }
}
