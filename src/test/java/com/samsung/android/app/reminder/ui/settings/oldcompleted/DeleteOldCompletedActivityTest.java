package com.samsung.android.app.reminder.ui.settings.oldcompleted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.TwoStatePreference;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import com.samsung.android.app.reminder.ui.settings.SettingsActivity;
import com.samsung.android.app.reminder.ui.settings.SettingsSwitchesTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DeleteOldCompletedActivityTest {

    @Test
    public void pickingAPeriodStoresItTurnsTheSettingOnAndTheRowAndDialogNameIt() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.samsung.android.app.reminder_preferences", Context.MODE_PRIVATE);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsSwitchesTest.clickRow(settings, "delete_old_completed_enable", false);
        Intent open = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(DeleteOldCompletedActivity.class.getName(), open.getComponent().getClassName());

        DeleteOldCompletedActivity screen = Robolectric.buildActivity(DeleteOldCompletedActivity.class, open).setup().get();
        screen.findViewById(R.id.delete_old_completed_12_months).performClick();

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
