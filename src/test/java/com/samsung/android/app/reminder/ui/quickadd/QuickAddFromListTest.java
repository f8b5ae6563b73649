package com.samsung.android.app.reminder.ui.quickadd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest;
import com.samsung.android.app.reminder.ui.list.main.MainListActivity;
import java.time.LocalDate;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class QuickAddFromListTest {
    private static View settle(MainListActivity activity) throws InterruptedException {
        Thread.sleep(50); // the date/time prediction and the save run off the main thread
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2340);
        return activity.findViewById(R.id.quick_add_container);
    }
    @Test
    public void typedTextWithADateIsSavedWithItsDueTime() throws Exception {
        // Host gap: the device's core services app, whose search provider QuickAddUtils.isSupportedLocale looks for.
        ProviderInfo scs = new ProviderInfo();
        scs.authority = "com.samsung.android.scs.ai.search";
        scs.packageName = scs.name = "com.samsung.android.scs";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateProvider(scs);
        MainListActivity activity = Robolectric.buildActivity(MainListActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        activity.findViewById(R.id.quick_add_layout).performClick();
        for (int i = 0; i < 20; i++) settle(activity);
        EditText title = settle(activity).findViewById(R.id.my_edit_text);
        assertNotNull("the quick-add sheet shows a title editor", title);
        title.requestFocus();
        AlarmReceiverTest.awayFromMidnight(); // tomorrow is the same day when typed and when checked
        title.setText("Call mom tomorrow at 5 pm");
        for (int i = 0; i < 30; i++) settle(activity); // the prediction applies tomorrow 17:00 as the time condition
        settle(activity).findViewById(R.id.add_button).performClick();
        Long due = null;
        for (int i = 0; i < 60 && due == null; i++, settle(activity)) {
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                    Cursor c = db.rawQuery("SELECT a.remind_time FROM reminder r JOIN alarm_event a ON a.reminder_uuid = r.uuid WHERE r.title = ?", new String[] {"Call mom tomorrow at 5 pm"})) {
                due = c.moveToFirst() ? c.getLong(0) : null;
            }
        }
        assertEquals(Long.valueOf(LocalDate.now().plusDays(1).atTime(17, 0).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()), due);
        // A title typed again in the reopened sheet: one back closes the sheet and keeps the list.
        for (int i = 0; i < 40 && activity.quickAddDelegate.isQuickAddVisible(); i++) settle(activity);
        activity.findViewById(R.id.quick_add_layout).performClick();
        for (int i = 0; i < 20; i++) settle(activity);
        title = settle(activity).findViewById(R.id.my_edit_text);
        title.setText("Water plants");
        for (int i = 0; i < 10; i++) settle(activity);
        activity.getOnBackPressedDispatcher().onBackPressed();
        for (int i = 0; i < 20; i++) settle(activity);
        assertFalse(activity.quickAddDelegate.isQuickAddVisible());
        assertFalse(activity.isFinishing());
    }
}
