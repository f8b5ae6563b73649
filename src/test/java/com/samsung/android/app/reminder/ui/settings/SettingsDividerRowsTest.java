package com.samsung.android.app.reminder.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.preference.PreferenceGroupAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.base.utils.ReminderSyncUtils;
import com.samsung.android.app.reminder.data.dornera.GraphSyncHost;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The Settings rows with a divider before their switch (Time presets, Delete old completed reminders, Sync with Samsung
 * Cloud, Sync with Microsoft To Do), from the launcher after onboarding on a phone signed in to both accounts with auto
 * sync on: each stands in line with the other rows (title at the same start and size, its summary under it, the switch
 * at the same end, a divider between), and a finger turns each sync switch, which the app stores. The window is drawn
 * to target/settings-divider-rows-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsDividerRowsTest {

    @Test
    public void theDividerRowsStandInLineWithTheOthersAndAFingerTurnsTheSyncSwitches() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        com.samsung.android.app.reminder.ui.list.MainListHolder.instance.setCallback(null); // an earlier test's list (a phone starts a fresh process)
        GraphSyncHost.setUp(app); // the Samsung account app is installed
        GraphSyncHost.signIn(app, "user@example.com");
        shadowOf(AccountManager.get(app)).addAccount(new Account("me@example.com", "com.osp.app.signin"));
        Bundle on = new Bundle();
        on.putBoolean("sync_enabled", true);
        ReminderSyncUtils.callProvider(app, "set_sync_status", on); // Samsung Cloud sync was turned on
        ContentResolver.setMasterSyncAutomatically(true); // the phone's auto sync
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CALL_LOG); // else the launcher behind asks for it meanwhile

        SettingsActivity settings = ListScreens.openFromList(app, "Settings", SettingsActivity.class);
        for (int i = 0; i < 100 && ListScreens.find(settings, "user@example.com") == null; i++, Thread.sleep(50)) {
            ShadowLooper.idleMainLooper(); // the To Do account loads
        }
        draw(settings, "top");

        // The other rows: a plain row with its summary, and a switch row.
        View allDay = row(settings, "settings_all_day_events");
        Rect allDayTitle = ListScreens.inWindow(allDay.findViewById(android.R.id.title));
        float titleSize = ((TextView) allDay.findViewById(android.R.id.title)).getTextSize();
        View trash = row(settings, "settings_reminder_trash_enable");
        int switchEnd = ListScreens.inWindow(trash.findViewById(androidx.preference.R.id.switchWidget)).right;
        int minHeight = Math.min(allDay.getHeight(), trash.getHeight());

        for (String key : new String[] {"settings_time_preset", "delete_old_completed_enable", "settings_sync", "settings_graph_sync"}) {
            View row = row(settings, key);
            Rect box = ListScreens.inWindow(row);
            TextView title = row.findViewById(android.R.id.title);
            Rect titleBox = ListScreens.inWindow(title);
            assertTrue(key + ": as high as the other rows, " + box.height() + " px", box.height() >= minHeight);
            assertEquals(key + ": the title starts where the others do", allDayTitle.left, titleBox.left);
            assertEquals(key + ": the title's size", titleSize, title.getTextSize(), 0.01f);
            assertEquals(key + ": the title's lines", ((TextView) allDay.findViewById(android.R.id.title)).getLineHeight(), title.getLineHeight());
            assertEquals(key + ": the title whole", 0, title.getLayout().getEllipsisCount(title.getLineCount() - 1));
            assertTrue(key + ": the title clear of the row's top", titleBox.top - box.top >= 36);
            TextView summary = row.findViewById(android.R.id.summary);
            if (!TextUtils.isEmpty(summary.getText())) {
                Rect summaryBox = ListScreens.inWindow(summary);
                assertTrue(key + ": the summary under the title", summaryBox.top >= titleBox.bottom && summaryBox.left == titleBox.left);
            }
            Rect switchBox = ListScreens.inWindow(row.findViewById(androidx.preference.R.id.switchWidget));
            assertEquals(key + ": the switch ends where the others do", switchEnd, switchBox.right);
            assertTrue(key + ": the switch has its size", switchBox.width() >= 90 && switchBox.height() >= 60);
            Rect divider = ListScreens.inWindow(row.findViewById(R.id.drawer_widget));
            assertTrue(key + ": a divider between the words and the switch", divider.left >= titleBox.right && divider.right <= switchBox.left);
        }
        assertEquals("me@example.com", String.valueOf(((TextView) row(settings, "settings_sync").findViewById(android.R.id.summary)).getText()));
        assertEquals("user@example.com", String.valueOf(((TextView) row(settings, "settings_graph_sync").findViewById(android.R.id.summary)).getText()));

        // A finger turns each sync switch off; the app stores it.
        Checkable samsung = (Checkable) row(settings, "settings_sync").findViewById(androidx.preference.R.id.switchWidget);
        assertTrue(samsung.isChecked());
        ListScreens.fingerTap(settings, (View) samsung);
        assertFalse("Samsung Cloud sync stored off", ReminderSyncUtils.isSyncEnabled(app));
        assertFalse(((Checkable) row(settings, "settings_sync").findViewById(androidx.preference.R.id.switchWidget)).isChecked());

        Checkable toDo = (Checkable) row(settings, "settings_graph_sync").findViewById(androidx.preference.R.id.switchWidget);
        assertTrue(toDo.isChecked());
        ListScreens.fingerTap(settings, (View) toDo);
        assertFalse("To Do sync stored off", ReminderSyncUtils.isGarroVoEnabled(app));
        assertFalse(((Checkable) row(settings, "settings_graph_sync").findViewById(androidx.preference.R.id.switchWidget)).isChecked());
        draw(settings, "sync-off");
        ContentResolver.setMasterSyncAutomatically(false);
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

    private static void draw(SettingsActivity settings, String name) throws Exception {
        View window = ListScreens.layOutWindow(settings);
        Bitmap bitmap = Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/settings-divider-rows-" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
