package com.samsung.android.app.reminder.ui.detail.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TimePresetReminderTest {
    @Test
    public void timePresetPickedWhileEditingSetsTheReminderTime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Reminder reminder = ListScreens.save(app, "Water plants", "LOCAL_SPACE");
        AddActivity screen = Robolectric.buildActivity(AddActivity.class, new Intent("com.samsung.android.app.reminder.action.ReminderDetailView")
                .setClassName(app, AddActivity.class.getName()).putExtra("uuid", reminder.getUuid())).setup().get();
        for (int i = 0; i < 50 && ListScreens.find(screen, "Water plants") == null; i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(); }
        screen.findViewById(R.id.my_edit_text).performClick(); // editing shows the time row with its preset chips
        for (int i = 0; i < 10; i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); }
        ViewGroup chips = AddScreens.row(screen, 10).findViewById(R.id.switch_button_sub_time); // laid out once the presets load from Room
        String chip = AddScreens.timeChipAhead(); // 7:00 AM, or 3:00 PM while 7:00 AM is near: ahead while the test runs
        for (int i = 0; i < chips.getChildCount(); i++) {
            TextView label = chips.getChildAt(i).findViewById(R.id.offset_title);
            if (label != null && chip.contentEquals(label.getText())) chips.getChildAt(i).performClick();
        }
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // the chip sets the reminder's time; Ctrl+S saves
        assertTrue(screen.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_S, 0, KeyEvent.META_CTRL_ON)));
        long remind = 0;
        for (int i = 0; i < 50 && remind == 0; i++) {
            Thread.sleep(100); ShadowLooper.idleMainLooper();
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                 Cursor c = db.rawQuery("SELECT remind_time FROM alarm_event WHERE reminder_uuid = ?", new String[] {reminder.getUuid()})) {
                remind = c.moveToFirst() ? c.getLong(0) : 0;
            }
        }
        Calendar at = Calendar.getInstance(); at.setTimeInMillis(remind); assertTrue(remind > System.currentTimeMillis());
        assertEquals(chip, new java.text.SimpleDateFormat("h:mm a", java.util.Locale.US).format(at.getTime()));
    }
}
