package com.google.android.appfunctions.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.appsearch.GenericDocument;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;
import android.os.OutcomeReceiver;

import com.android.extensions.appfunctions.AppFunctionException;
import com.android.extensions.appfunctions.ExecuteAppFunctionRequest;
import com.android.extensions.appfunctions.ExecuteAppFunctionResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class MainAppFunctionServiceTest {
    private static final String CREATE_TASK =
            "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_createTask";

    @Test
    public void createTaskRequestSavesAReminderWithTheTitle() throws Exception {
        MainAppFunctionService service = Robolectric.buildService(MainAppFunctionService.class).create().get();
        GenericDocument params = new GenericDocument.Builder<>("", "",
                "com.google.android.appfunctions.schema.common.v1.tasks.CreateTaskParams")
                .setPropertyString("title", "Call the plumber").build();
        GenericDocument parameters = new GenericDocument.Builder<>("", "", "")
                .setPropertyDocument("createTaskParams", params).build();
        AtomicReference<ExecuteAppFunctionResponse> result = new AtomicReference<>();
        AtomicReference<AppFunctionException> error = new AtomicReference<>();
        service.onExecuteFunction(new ExecuteAppFunctionRequest(service.getPackageName(), CREATE_TASK, parameters),
                "com.example.agent", new CancellationSignal(),
                new OutcomeReceiver<ExecuteAppFunctionResponse, AppFunctionException>() {
                    @Override public void onResult(ExecuteAppFunctionResponse r) { result.set(r); }
                    @Override public void onError(AppFunctionException e) { error.set(e); }
                });

        // The function runs on the main looper, the request on a worker: wait for the callback.
        for (int i = 0; i < 100 && result.get() == null && error.get() == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertNull("no error: " + error.get(), error.get());
        assertNotNull("the callback gets the created task", result.get());

        String saved = null;
        SQLiteDatabase db = SQLiteDatabase.openDatabase(service.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT c.text FROM reminder r JOIN contents c ON c.reminder_uuid = r.uuid"
                + " WHERE c.contentsType = 1 AND c.text = ?", new String[] {"Call the plumber"})) {
            saved = c.moveToFirst() ? c.getString(0) : null;
        } finally {
            db.close();
        }
        assertEquals("Call the plumber", saved);
    }
    @Test
    public void createTaskRequestOnALockedDeviceIsDeniedAndSavesNothing() throws Exception {
        MainAppFunctionService service = Robolectric.buildService(MainAppFunctionService.class).create().get();
        shadowOf(service.getSystemService(KeyguardManager.class)).setIsDeviceLocked(true);
        GenericDocument params = new GenericDocument.Builder<>("", "",
                "com.google.android.appfunctions.schema.common.v1.tasks.CreateTaskParams")
                .setPropertyString("title", "Water the plants").build();
        GenericDocument parameters = new GenericDocument.Builder<>("", "", "")
                .setPropertyDocument("createTaskParams", params).build();
        AtomicReference<ExecuteAppFunctionResponse> result = new AtomicReference<>();
        AtomicReference<AppFunctionException> error = new AtomicReference<>();
        service.onExecuteFunction(new ExecuteAppFunctionRequest(service.getPackageName(), CREATE_TASK, parameters),
                "com.example.agent", new CancellationSignal(),
                new OutcomeReceiver<ExecuteAppFunctionResponse, AppFunctionException>() {
                    @Override public void onResult(ExecuteAppFunctionResponse r) { result.set(r); }
                    @Override public void onError(AppFunctionException e) { error.set(e); }
                });
        for (int i = 0; i < 100 && result.get() == null && error.get() == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull("a locked device refuses the request", error.get());
        assertNull(result.get());

        int saved = 0;
        if (service.getDatabasePath("reminder.db").exists()) {
            SQLiteDatabase db = SQLiteDatabase.openDatabase(service.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
            try (Cursor c = db.rawQuery("SELECT count(*) FROM contents WHERE text = ?", new String[] {"Water the plants"})) {
                c.moveToFirst();
                saved = c.getInt(0);
            } finally {
                db.close();
            }
        }
        assertEquals("no reminder saved", 0, saved);
    }
}
