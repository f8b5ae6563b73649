package com.samsung.android.app.reminder.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import androidx.preference.TwoStatePreference;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest;
import com.samsung.android.app.reminder.ui.list.main.MainListActivity;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class QuickAddRemoveTimesSettingTest {
    private static View settle(MainListActivity activity, int times) throws InterruptedException {
        for (int i = 0; i < times; i++) { // the prediction and the save run off the main thread
            Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            activity.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
            activity.getWindow().getDecorView().layout(0, 0, 1080, 2340);
        }
        return activity.findViewById(R.id.quick_add_container);
    }
    @Test
    public void removeTimesSwitchedOnInSettingsMakesQuickAddSaveTheTitleWithoutItsDateAndKeepItsTime() throws Exception {
        String key = "settings_quick_add_remove_times_from_reminder";
        RuntimeEnvironment.getApplication().getSharedPreferences("com.samsung.android.app.reminder_preferences", 0).edit().putBoolean(key, false).commit();
        SettingsActivity settingsActivity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(((TwoStatePreference) settingsActivity.settingsFragment.findPreference(key)).isChecked());
        SettingsSwitchesTest.clickRow(settingsActivity, key, false);
        // Quick add from the list, as QuickAddFromListTest (same host gap: the core services search provider).
        ProviderInfo scs = new ProviderInfo();
        scs.authority = "com.samsung.android.scs.ai.search";
        scs.packageName = scs.name = "com.samsung.android.scs";
        Shadows.shadowOf(settingsActivity.getPackageManager()).addOrUpdateProvider(scs);
        MainListActivity activity = Robolectric.buildActivity(MainListActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        activity.findViewById(R.id.quick_add_layout).performClick();
        EditText title = settle(activity, 21).findViewById(R.id.my_edit_text);
        title.requestFocus();
        AlarmReceiverTest.awayFromMidnight(); // tomorrow is the same day when typed and when checked
        title.setText("Call mom tomorrow at 5 pm");
        settle(activity, 31).findViewById(R.id.add_button).performClick();
        settle(activity, 60);
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                Cursor c = db.rawQuery("SELECT r.title, a.remind_time FROM reminder r LEFT JOIN alarm_event a ON a.reminder_uuid = r.uuid WHERE r.title LIKE 'Call mom%'", null)) {
            assertTrue("the quick-added reminder is saved", c.moveToFirst());
            assertEquals("Call mom", c.getString(0).trim()); // without the setting: "Call mom tomorrow at 5 pm"
            // the words go, the time they set stays
            assertEquals(LocalDate.now().plusDays(1).atTime(17, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), c.getLong(1));
        }
    }
}
