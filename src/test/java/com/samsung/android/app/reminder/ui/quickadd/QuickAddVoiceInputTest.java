package com.samsung.android.app.reminder.ui.quickadd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.speech.RecognizerIntent;
import android.view.View;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest;
import com.samsung.android.app.reminder.ui.list.main.MainListActivity;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class QuickAddVoiceInputTest {
    private static View settle(MainListActivity activity) throws InterruptedException {
        Thread.sleep(50); // the date/time prediction and the save run off the main thread
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2340);
        return activity.findViewById(R.id.quick_add_container);
    }
    @Test
    public void spokenTitleIsAddedWithItsDueTime() throws Exception {
        // Host gap: the device's core services app, whose search provider QuickAddUtils.isSupportedLocale looks for.
        ProviderInfo scs = new ProviderInfo();
        scs.authority = "com.samsung.android.scs.ai.search";
        scs.packageName = scs.name = "com.samsung.android.scs";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateProvider(scs);
        MainListActivity activity = Robolectric.buildActivity(MainListActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        settle(activity);
        // The microphone of the list's quick-add bar: without the on-device speech service the system recognizer is asked.
        activity.findViewById(R.id.btn_speech).performClick();
        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        while (ask != null && !RecognizerIntent.ACTION_RECOGNIZE_SPEECH.equals(ask.intent.getAction())) ask = shadowOf(activity).getNextStartedActivityForResult();
        AlarmReceiverTest.awayFromMidnight(); // tomorrow is the same day when spoken and when checked
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("Buy bread tomorrow at 9 am"))));
        for (int i = 0; i < 40; i++) settle(activity); // the quick-add sheet opens with the spoken text and predicts its time
        settle(activity); activity.findViewById(R.id.add_button).performClick(); // the sheet opened in the list's quick_add container
        Long due = null;
        for (int i = 0; i < 60 && due == null; i++, settle(activity)) {
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                    Cursor c = db.rawQuery("SELECT a.remind_time FROM reminder r JOIN alarm_event a ON a.reminder_uuid = r.uuid WHERE r.title = ?", new String[] {"Buy bread tomorrow at 9 am"})) {
                due = c.moveToFirst() ? c.getLong(0) : null;
            }
        }
        assertEquals(Long.valueOf(LocalDate.now().plusDays(1).atTime(9, 0).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()), due);
    }
}
