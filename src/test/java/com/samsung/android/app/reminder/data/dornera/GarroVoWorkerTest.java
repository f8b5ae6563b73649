package com.samsung.android.app.reminder.data.dornera;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.work.WorkInfo;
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
import repositories.RepositoryProvider;
import repository.ReminderRepository;

@RunWith(RobolectricTestRunner.class)
public class GarroVoWorkerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void localReminderGoesUpAndServerTaskComesDown() throws Exception {
        GraphStandInServer server = new GraphStandInServer().start();
        System.setProperty("reminder.graph.base_url", server.getBaseUrl());
        server.put("/me/todo/lists", new JSONObject().put("id", "L1").put("displayName", "Tasks")
                .put("wellknownListName", "defaultList").put("isOwner", true).put("isShared", false));
        GraphSyncHost.setUp(context);
        AccountUtils.setGraphAccountName(context, "user@example.com"); // signed in, sync on
        context.getSharedPreferences("graph_sync_shared_data_basic_setting", 0).edit().putBoolean("graph_signin", true).putInt("is_sync_on", 1).commit();
        assertEquals(WorkInfo.State.SUCCEEDED, GraphSyncHost.sync(context)); // the list comes down as a category

        Reminder reminder = new Reminder();
        reminder.setSpaceId("L1");
        reminder.setGroupType(2);
        Contents title = new Contents(reminder.getUuid(), 1);
        title.setText("Buy milk");
        reminder.setContents(Collections.singletonList(title));
        ((ReminderRepository) RepositoryProvider.getReminderRepository(context)).addReminderForGroupType(context, reminder, false, null, null, true);
        assertEquals(WorkInfo.State.SUCCEEDED, GraphSyncHost.sync(context));
        assertEquals("Buy milk", server.list("/me/todo/lists/L1/tasks").get(0).getString("title"));

        server.put("/me/todo/lists/L1/tasks", new JSONObject().put("title", "Call mom").put("status", "notStarted"));
        assertEquals(WorkInfo.State.SUCCEEDED, GraphSyncHost.sync(context));

        Reminder edited = new Reminder(reminder); // given a title and saved: the sync sends the change (UpdateTaskAction, PATCH)
        Contents newTitle = new Contents(reminder.getUuid(), 4);
        newTitle.setText("Buy oat milk");
        edited.setContents(java.util.Arrays.asList(title, newTitle));
        ((ReminderRepository) RepositoryProvider.getReminderRepository(context)).addReminderForGroupType(context, edited, false, null, null, true);
        assertEquals(WorkInfo.State.SUCCEEDED, GraphSyncHost.sync(context));
        assertEquals("Buy oat milk", server.list("/me/todo/lists/L1/tasks").get(0).getString("title"));
        server.stop();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT r.space_id FROM reminder r JOIN contents c ON c.reminder_uuid = r.uuid WHERE c.text = ?", new String[] {"Call mom"})) {
            assertEquals(1, c.getCount());
        }
    }
}
