package welnetix.reminder.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.samsung.android.app.reminder.start.ShadowFusedLocationProvider;
import com.samsung.android.sdk.bixby2.Sbixby;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class CreateReminderHandlerTest {
    /** Runs the assistant's action through the handler the app registered for it at start; returns its answer. */
    static String run(String actionId, HashMap<String, List<String>> params) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        // The app registers its handlers with the assistant SDK on a start-up thread (DispatchRunnable mode 0).
        WelnetixActionHandler handler = null;
        for (int i = 0; i < 100 && handler == null; i++, Thread.sleep(100)) {
            try { handler = (WelnetixActionHandler) Sbixby.getInstance().getActionHandler(actionId); } catch (IllegalStateException e) { }
        }
        AtomicReference<String> result = new AtomicReference<>();
        handler.execute(app, actionId, bundle, result::set);
        for (int i = 0; i < 50 && result.get() == null; i++, Thread.sleep(100)) ShadowLooper.idleMainLooper();
        assertNotNull("the assistant gets an answer", result.get());
        return result.get();
    }

    static int count(String title) {
        Application app = RuntimeEnvironment.getApplication();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT c.text FROM reminder r JOIN contents c ON c.reminder_uuid = r.uuid"
                + " WHERE c.contentsType = 1 AND c.text = ?", new String[] {title})) {
            return c.getCount();
        }
    }

    @Test
    public void createReminderActionSavesTheSpokenName() throws Exception {
        HashMap<String, List<String>> params = new HashMap<>();
        // The assistant sends the name as Base64 of its (modified) UTF-8 bytes.
        params.put("reminderName", FindReminderHandlerTest.base64("Feed the cat"));
        String answer = run("viv.reminderApp.CreateReminderAction", params);
        assertEquals(answer, 1, count("Feed the cat"));
    }

    @Test
    @Config(shadows = ShadowFusedLocationProvider.class)
    public void createReminderHereIsSavedWhenTheDeviceGivesNoLocation() throws Exception {
        // The device has no last location and never delivers a fresh fix; twenty seconds then pass.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
            HashMap<String, List<String>> params = new HashMap<>();
            params.put("reminderName", FindReminderHandlerTest.base64("Buy milk here"));
            params.put("namedPlace", Collections.singletonList("here"));
            params.put("inandout", Collections.singletonList("Arrive"));
            new Handler(Looper.getMainLooper()).post(() -> clock.advanceTimeBy(20, TimeUnit.SECONDS));
            run("viv.reminderApp.CreateReminderAction", params);
            assertEquals(1, count("Buy milk here"));
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }
}
