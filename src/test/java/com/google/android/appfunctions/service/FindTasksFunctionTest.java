package com.google.android.appfunctions.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.appsearch.GenericDocument;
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
public class FindTasksFunctionTest {
    private static final String IDS = "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_";

    static GenericDocument call(MainAppFunctionService service, String function, String param, GenericDocument doc)
            throws Exception {
        GenericDocument parameters = new GenericDocument.Builder<>("", "", "").setPropertyDocument(param, doc).build();
        AtomicReference<ExecuteAppFunctionResponse> result = new AtomicReference<>();
        AtomicReference<AppFunctionException> error = new AtomicReference<>();
        service.onExecuteFunction(new ExecuteAppFunctionRequest(service.getPackageName(), IDS + function, parameters),
                "com.example.agent", new CancellationSignal(),
                new OutcomeReceiver<ExecuteAppFunctionResponse, AppFunctionException>() {
                    @Override public void onResult(ExecuteAppFunctionResponse r) { result.set(r); }
                    @Override public void onError(AppFunctionException e) { error.set(e); }
                });
        // The function runs on the main looper, the request on a worker: wait for the callback.
        for (int i = 0; i < 100 && result.get() == null && error.get() == null; i++, Thread.sleep(100)) ShadowLooper.idleMainLooper();
        assertNull("no error: " + error.get(), error.get());
        return result.get().getResultDocument();
    }

    @Test
    public void findTasksReturnsTheStoredReminderMatchingTheQuery() throws Exception {
        MainAppFunctionService service = Robolectric.buildService(MainAppFunctionService.class).create().get();
        call(service, "createTask", "createTaskParams", new GenericDocument.Builder<>("", "",
                "com.google.android.appfunctions.schema.common.v1.tasks.CreateTaskParams")
                .setPropertyString("title", "Water the garden").build());

        GenericDocument found = call(service, "findTasks", "findTasksParams", new GenericDocument.Builder<>("", "",
                "com.google.android.appfunctions.schema.common.v1.tasks.FindTasksParams")
                .setPropertyString("query", "garden").setPropertyLong("maxCount", 10).build());

        GenericDocument[] tasks = found.getPropertyDocumentArray("androidAppfunctionsReturnValue");
        assertEquals(1, tasks.length);
        assertEquals("Water the garden", tasks[0].getPropertyString("title"));
    }
}
