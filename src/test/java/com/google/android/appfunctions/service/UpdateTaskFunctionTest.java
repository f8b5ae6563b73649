package com.google.android.appfunctions.service;

import static org.junit.Assert.assertEquals;

import android.app.appsearch.GenericDocument;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateTaskFunctionTest {
    private static final String SCHEMA = "com.google.android.appfunctions.schema.common.v1.";

    @Test
    public void updateTaskRenamesTheStoredReminder() throws Exception {
        MainAppFunctionService service = Robolectric.buildService(MainAppFunctionService.class).create().get();
        GenericDocument created = FindTasksFunctionTest.call(service, "createTask", "createTaskParams",
                new GenericDocument.Builder<>("", "", SCHEMA + "tasks.CreateTaskParams")
                        .setPropertyString("title", "Buy milk").build());
        String taskId = created.getPropertyDocumentArray("androidAppfunctionsReturnValue")[0].getId();

        GenericDocument title = new GenericDocument.Builder<>("", "", SCHEMA + "types.SetStringField")
                .setPropertyString("value", "Buy oat milk").build();
        GenericDocument updated = FindTasksFunctionTest.call(service, "updateTask", "updateTaskParams",
                new GenericDocument.Builder<>("", "", SCHEMA + "tasks.UpdateTaskParams")
                        .setPropertyString("taskId", taskId).setPropertyDocument("title", title).build());
        assertEquals("Buy oat milk",
                updated.getPropertyDocumentArray("androidAppfunctionsReturnValue")[0].getPropertyString("title"));

        SQLiteDatabase db = SQLiteDatabase.openDatabase(service.getDatabasePath("reminder.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT text FROM contents WHERE reminder_uuid = ? AND contentsType = 1",
                new String[] {taskId})) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("Buy oat milk", c.getString(0));
        } finally {
            db.close();
        }
    }
}
