package com.samsung.android.app.reminder.data.dornera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import app.alarm.AccountUtils;
import com.samsung.android.app.reminder.model.type.Contents;
import com.samsung.android.app.reminder.model.type.Reminder;
import graphserver.GraphStandInServer;
import java.util.Collections;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import repositories.RepositoryProvider;
import repository.ReminderRepository;

@RunWith(RobolectricTestRunner.class)
public class GraphReminderSyncTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private boolean running(String tag) throws Exception {
        return WorkManager.getInstance(context).getWorkInfosByTag(tag).get().stream().anyMatch(w -> !w.getState().isFinished());
    }

    @Test
    public void aReminderSavedInAToDoListGoesUpWithoutASyncRequest() throws Exception {
        GraphStandInServer server = new GraphStandInServer().start();
        System.setProperty("reminder.graph.base_url", server.getBaseUrl());
        server.put("/me/todo/lists", new JSONObject().put("id", "L1").put("displayName", "Tasks")
                .put("wellknownListName", "defaultList").put("isOwner", true).put("isShared", false));
        GraphSyncHost.setUp(context);
        AccountUtils.setGraphAccountName(context, "user@example.com"); // signed in, sync on
        context.getSharedPreferences("graph_sync_shared_data_basic_setting", 0).edit().putBoolean("graph_signin", true).putInt("is_sync_on", 1).commit();
        assertEquals(WorkInfo.State.SUCCEEDED, GraphSyncHost.sync(context)); // the list comes down as a category
        ContentResolver.setMasterSyncAutomatically(true); // the device's auto sync

        Reminder reminder = new Reminder();
        reminder.setSpaceId("L1");
        reminder.setGroupType(2);
        Contents title = new Contents(reminder.getUuid(), 1);
        title.setText("Buy milk");
        reminder.setContents(Collections.singletonList(title));
        ((ReminderRepository) RepositoryProvider.getReminderRepository(context)).addReminderForGroupType(context, reminder, false, null, null, true);
        // the app's own one-time sync (GarroVoWorker) runs to its end
        for (int i = 0; i < 300 && (server.list("/me/todo/lists/L1/tasks").isEmpty() || running("OneTimeWorkRequest") || running("DelayedOneTimeWorkRequest")); i++, Thread.sleep(100)) {
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Buy milk", server.list("/me/todo/lists/L1/tasks").get(0).getString("title"));
        server.stop();
    }

    @Test
    public void aToDoTaskWithAnHtmlNoteComesDownWithItsWordsApart() throws Exception {
        GraphStandInServer server = new GraphStandInServer().start();
        System.setProperty("reminder.graph.base_url", server.getBaseUrl());
        server.put("/me/todo/lists", new JSONObject().put("id", "L1").put("displayName", "Tasks")
                .put("wellknownListName", "defaultList").put("isOwner", true).put("isShared", false));
        // a task written in To Do, whose note the service keeps as HTML
        server.put("/me/todo/lists/L1/tasks", new JSONObject().put("title", "Shopping").put("status", "notStarted")
                .put("body", new JSONObject().put("contentType", "html").put("content", "<html><body><p>Buy fresh milk</p></body></html>")));
        GraphSyncHost.setUp(context);
        AccountUtils.setGraphAccountName(context, "user@example.com"); // signed in, sync on
        context.getSharedPreferences("graph_sync_shared_data_basic_setting", 0).edit().putBoolean("graph_signin", true).putInt("is_sync_on", 1).commit();
        assertEquals(WorkInfo.State.SUCCEEDED, GraphSyncHost.sync(context));
        assertEquals(WorkInfo.State.SUCCEEDED, GraphSyncHost.sync(context));

        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT text FROM contents WHERE contentsType = 1", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("Buy fresh milk", c.getString(0).trim());
        }
        server.stop();
    }
}
