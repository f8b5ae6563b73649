package com.samsung.android.app.reminder.ui.settings.sync.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroupAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.alarm.AccountUtils;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.data.dornera.GraphSyncHost;
import com.samsung.android.app.reminder.model.type.Contents;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import com.samsung.android.app.reminder.ui.settings.SettingsActivity;
import com.samsung.android.app.reminder.ui.settings.SettingsScreens;

import graphserver.GraphStandInServer;

import java.util.Collections;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import repositories.RepositoryProvider;
import repository.ReminderRepository;

@RunWith(RobolectricTestRunner.class)
public class GarroVoSettingsActivityTest {

    @Test
    public void syncSettingsShowTheAccountLogoutAndHideWifiOnly() {
        GarroVoSettingsActivity activity = Robolectric.buildActivity(GarroVoSettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
                activity.getSupportFragmentManager().findFragmentById(R.id.settings_container);

        Preference logout = fragment.findPreference("settings_graph_sync_logout");
        assertTrue("the account logout row is shown", logout != null && logout.isVisible());
        Preference wifiOnly = fragment.findPreference("settings_sync_wifi_only");
        assertFalse("Wi-Fi only is hidden for this account", wifiOnly != null && wifiOnly.isVisible());
    }

    private static boolean running(Context context) throws Exception {
        return WorkManager.getInstance(context).getWorkInfosByTag("OneTimeWorkRequest").get().stream().anyMatch(w -> !w.getState().isFinished());
    }

    /** A reminder saved in the To Do list L1 (through the app's repository); its uuid. */
    private static String saveInToDoList(Context context, String text) {
        Reminder reminder = new Reminder();
        reminder.setSpaceId("L1");
        reminder.setGroupType(2);
        Contents title = new Contents(reminder.getUuid(), 1);
        title.setText(text);
        reminder.setContents(Collections.singletonList(title));
        ((ReminderRepository) RepositoryProvider.getReminderRepository(context)).addReminderForGroupType(context, reminder, false, null, null, true);
        return reminder.getUuid();
    }

    /** Signed in, with the To Do list L1 on the stand-in server synced down. */
    private static void signIn(Context context, GraphStandInServer server) throws Exception {
        System.setProperty("reminder.graph.base_url", server.getBaseUrl());
        server.put("/me/todo/lists", new JSONObject().put("id", "L1").put("displayName", "Tasks")
                .put("wellknownListName", "defaultList").put("isOwner", true).put("isShared", false));
        GraphSyncHost.setUp(context);
        GraphSyncHost.signIn(context, "user@example.com");
        AccountUtils.setGraphAccountName(context, "user@example.com");
        assertEquals(WorkInfo.State.SUCCEEDED, GraphSyncHost.sync(context)); // the list comes down as a category
    }

    /** Settings, from the launcher's list, its To Do row, and that screen's shown Sync now row. */
    private static View openSyncNowRow(android.app.Application context) throws Exception {
        SettingsActivity settings = ListScreens.openFromList(context, "Settings", SettingsActivity.class);
        for (int i = 0; i < 100 && ListScreens.find(settings, "user@example.com") == null; i++, Thread.sleep(50)) {
            ShadowLooper.idleMainLooper(); // the account loads
        }
        SettingsScreens.tapRow(settings, "Sync with Microsoft To Do");
        GarroVoSettingsActivity activity = SettingsScreens.opened(settings, GarroVoSettingsActivity.class);
        ShadowLooper.idleMainLooper();
        SettingsScreens.assertTitled(activity, "Sync with Microsoft To Do");
        SettingsScreens.assertNoBlankBars(activity);
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
                activity.getSupportFragmentManager().findFragmentById(R.id.settings_container);
        View syncSwitch = activity.findViewById(R.id.switch_view);
        assertTrue("the sync switch shows on", ((android.widget.Checkable) syncSwitch).isChecked());
        RecyclerView list = fragment.getListView();
        int position = ((PreferenceGroupAdapter) list.getAdapter()).getPreferenceAdapterPosition("settings_sync_now");
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        assertEquals("Sync now", String.valueOf(((TextView) row.findViewById(android.R.id.title)).getText()));
        assertTrue(row.isShown());
        return row;
    }

    /** Waits until the stand-in server holds at least so many tasks in L1 and no sync work is left, then for the row to read Sync now. */
    private static void awaitSyncEnd(Context context, GraphStandInServer server, int tasks, TextView rowTitle) throws Exception {
        for (int i = 0; i < 300 && (server.list("/me/todo/lists/L1/tasks").size() < tasks || running(context)); i++, Thread.sleep(100)) {
            ShadowLooper.idleMainLooper();
        }
        for (int i = 0; i < 100 && !"Sync now".contentEquals(rowTitle.getText()); i++, Thread.sleep(20)) {
            ShadowLooper.idleMainLooper(); // the work's end reaches the row
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi") // a 1080x2340 phone
    public void syncNowSendsAReminderMadeInAToDoList() throws Exception {
        android.app.Application context = RuntimeEnvironment.getApplication();
        GraphStandInServer server = new GraphStandInServer().start();
        signIn(context, server);
        saveInToDoList(context, "Buy milk"); // the device's auto sync is off: the save starts no sync
        View row = openSyncNowRow(context);
        row.performClick();

        // the sync's GarroVoWorker runs to its end
        TextView rowTitle = row.findViewById(android.R.id.title);
        awaitSyncEnd(context, server, 1, rowTitle);
        assertEquals("Buy milk", server.list("/me/todo/lists/L1/tasks").get(0).getString("title"));
        assertEquals("Sync now", String.valueOf(rowTitle.getText()));
        assertTrue(String.valueOf(((TextView) row.findViewById(android.R.id.summary)).getText()).startsWith("Last synced"));
        server.stop();
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi") // a 1080x2340 phone
    public void afterTwoSavesInARowTheRowReadsSyncNowAgainAndSyncs() throws Exception {
        android.app.Application context = RuntimeEnvironment.getApplication();
        GraphStandInServer server = new GraphStandInServer().start();
        signIn(context, server);
        View row = openSyncNowRow(context);
        TextView rowTitle = row.findViewById(android.R.id.title);
        ContentResolver.setMasterSyncAutomatically(true); // the device's auto sync: each save starts a sync
        saveInToDoList(context, "Buy milk");
        saveInToDoList(context, "Call mum"); // while the first save's sync runs

        awaitSyncEnd(context, server, 2, rowTitle);
        assertEquals("Sync now", String.valueOf(rowTitle.getText()));
        ContentResolver.setMasterSyncAutomatically(false);
        String third = saveInToDoList(context, "Water plants");
        AlarmReceiverTest.await(() -> AlarmReceiverTest.itemStatus(context, third) >= 0);
        row.performClick(); // Sync now
        awaitSyncEnd(context, server, 3, rowTitle);
        assertTrue(server.list("/me/todo/lists/L1/tasks").stream().anyMatch(t -> "Water plants".equals(t.optString("title"))));
        server.stop();
    }
}
