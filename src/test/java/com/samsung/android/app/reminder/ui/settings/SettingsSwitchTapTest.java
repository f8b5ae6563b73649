package com.samsung.android.app.reminder.ui.settings;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.itemStatus;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.view.View;
import android.widget.Checkable;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceGroupAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.start.ShadowDropBoxManagerUniqueTime;
import com.samsung.android.app.reminder.ui.detail.preset.CustomPresetActivity;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import com.samsung.android.app.reminder.ui.list.main.MainListActivity;
import com.samsung.android.app.reminder.ui.settings.oldcompleted.DeleteOldCompletedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@Config(qualifiers = "w360dp-h780dp-xxhdpi", shadows = ShadowDropBoxManagerUniqueTime.class)
@RunWith(RobolectricTestRunner.class)
public class SettingsSwitchTapTest {

    private static final String PREFS = "com.samsung.android.app.reminder_preferences";

    @Test
    public void aTapOnASwitchTurnsItATapOnItsRowOpensItsScreenAndDeleteOldCompletedDeletesByThePeriod() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A phone with location and the Samsung account app, where the place presets row shows.
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_LOCATION, true);
        PackageInfo account = new PackageInfo();
        account.packageName = "com.osp.app.signin";
        account.applicationInfo = new ApplicationInfo();
        account.applicationInfo.packageName = account.packageName;
        account.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(account);
        com.samsung.android.app.reminder.ui.list.MainListHolder.instance.setCallback(null); // an earlier test's list (a phone starts a fresh process)
        Reminder old = completed(app, "Renew passport", 40);
        Reminder recent = completed(app, "Return the library book", 10);

        // From the launcher's list: menu > Settings.
        ListScreens.onboarded(app);
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CALL_LOG); // else the launcher behind asks for it meanwhile
        MainListActivity main = Robolectric.buildActivity(MainListActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainListActivity.class)).setup().get();
        Thread.sleep(450); // the list's double-tap guard
        ListScreens.tapMenu(main, "Settings");
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, started(main, SettingsActivity.class)).setup();
        SettingsActivity settings = controller.get();
        ShadowLooper.idleMainLooper();
        SharedPreferences prefs = app.getSharedPreferences(PREFS, 0);

        for (String key : new String[] {"settings_time_preset", "settings_place_preset"}) {
            boolean was = prefs.getBoolean(key, true);
            Checkable toggle = (Checkable) row(settings, key).findViewById(androidx.preference.R.id.switchWidget);
            ListScreens.fingerTap(settings, (View) toggle);
            assertEquals(key + " turned and stored", !was, prefs.getBoolean(key, was));
            assertEquals(!was, toggle.isChecked());
            assertNull("the switch opens no screen", shadowOf(settings).getNextStartedActivity());

            Thread.sleep(450); // the presets' double-tap guard
            ListScreens.fingerTap(settings, row(settings, key).findViewById(android.R.id.title));
            Intent presets = shadowOf(settings).getNextStartedActivity();
            assertEquals(CustomPresetActivity.class.getName(), presets.getComponent().getClassName());
            assertEquals(key, presets.getStringExtra("key_custom_preset_type"));
            assertEquals("the row leaves the value", !was, prefs.getBoolean(key, was));
            back(controller);
        }

        // The delete old completed row opens its periods; 1 month is chosen there.
        ListScreens.fingerTap(settings, row(settings, "delete_old_completed_enable").findViewById(android.R.id.title));
        Intent periods = ListScreens.startedForResult(settings, DeleteOldCompletedActivity.class);
        assertTrue("the row opens the periods", periods != null);
        DeleteOldCompletedActivity screen = Robolectric.buildActivity(DeleteOldCompletedActivity.class, periods).setup().get();
        ListScreens.fingerTap(screen, screen.findViewById(R.id.delete_old_completed_1_month));
        assertTrue(screen.isFinishing());
        shadowOf(settings).receiveResult(periods, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        back(controller);
        assertEquals(1, prefs.getInt("delete_old_completed_duration", 0));

        // Its switch, turned off and on again by finger, asks; confirmed, the old completed reminder goes.
        Checkable deleteOld = (Checkable) row(settings, "delete_old_completed_enable").findViewById(androidx.preference.R.id.switchWidget);
        assertTrue("the chosen period turns the setting on", deleteOld.isChecked());
        ListScreens.fingerTap(settings, (View) deleteOld);
        assertFalse(prefs.getBoolean("delete_old_completed_enable", true));
        deleteOld = (Checkable) row(settings, "delete_old_completed_enable").findViewById(androidx.preference.R.id.switchWidget);
        assertFalse(deleteOld.isChecked());
        while (shadowOf(settings).getNextStartedActivity() != null) { }
        ListScreens.fingerTap(settings, (View) deleteOld);
        assertNull("the switch opens no screen", shadowOf(settings).getNextStartedActivity());
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        tapInDialog(confirm, confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        await(() -> itemStatus(app, old.getUuid()) == -1);
        assertEquals("completed 40 days ago: deleted", -1, itemStatus(app, old.getUuid()));
        assertEquals("completed 10 days ago: kept", Reminder.STATUS_COMPLETED, itemStatus(app, recent.getUuid()));
        assertTrue(prefs.getBoolean("delete_old_completed_enable", false));
        assertTrue(((Checkable) row(settings, "delete_old_completed_enable").findViewById(androidx.preference.R.id.switchWidget)).isChecked());
    }

    /** Saves a reminder completed the given days ago (a state only time makes, so it is written into its row). */
    private static Reminder completed(Application app, String title, int daysAgo) throws Exception {
        Reminder reminder = ListScreens.save(app, title, "LOCAL_SPACE");
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
            db.execSQL("UPDATE reminder SET item_status = ?, completed_time = ? WHERE uuid = ?",
                    new Object[] {Reminder.STATUS_COMPLETED, System.currentTimeMillis() - daysAgo * 24L * 3_600_000L, reminder.getUuid()});
        }
        return reminder;
    }

    /** The intent of the screen the activity started (earlier ones dropped). */
    private static Intent started(android.app.Activity activity, Class<?> screen) {
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) return next;
        }
        throw new AssertionError("no " + screen.getSimpleName() + " started");
    }

    /** The row of the key, its list scrolled (as a finger's swipe does) until it lies whole in the window laid out as a phone's. */
    private static View row(SettingsActivity settings, String key) {
        RecyclerView list = settings.settingsFragment.getListView();
        int position = ((PreferenceGroupAdapter) list.getAdapter()).getPreferenceAdapterPosition(key);
        assertTrue(key + " has a row", position >= 0);
        list.scrollToPosition(position);
        ListScreens.layOutWindow(settings);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        ListScreens.layOutWindow(settings);
        ListScreens.inWindow(row);
        return row;
    }

    /** The other screen closed: the settings screen comes back to the front and gets its window's focus again. */
    private static void back(ActivityController<SettingsActivity> controller) {
        controller.pause().stop().restart().resume().windowFocusChanged(true);
        ShadowLooper.idleMainLooper();
    }

    /** Taps a view of a dialog's window, laid out as a phone shows it, as a finger does. */
    private static void tapInDialog(Dialog dialog, View view) {
        View decor = dialog.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
        ListScreens.fingerTap(view);
    }

}
