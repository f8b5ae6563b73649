package com.samsung.android.app.reminder.ui.detail.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.onboarding.OnBoardingActivityTest;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import ui.list.util.BaseListUtils;

@RunWith(RobolectricTestRunner.class)
public class NewReminderTimeTest {
    @Test
    public void timePresetPickedOnANewReminderIsSavedAsItsAlarm() throws Exception {
        OnBoardingActivityTest.finishOnboardingFromTheLauncher(); // its done button turns on removing times from titles
        Activity list = Robolectric.buildActivity(Activity.class).setup().get(); // the main list, whose add button builds the intent
        AddActivity screen = Robolectric.buildActivity(AddActivity.class, BaseListUtils.createAddIntentWithDefaults(list, null, null, null, null, null)).setup().get();
        ShadowLooper.idleMainLooper(); EditText title = screen.findViewById(R.id.my_edit_text);
        title.requestFocus(); title.setText("Pay rent");
        AddRecyclerView rows = screen.findViewById(R.id.add_recycler_view);
        int row = ((AddListAdapter) rows.getAdapter()).getPositionForType(10); // the time row with its preset chips
        rows.scrollToPosition(row); ShadowLooper.idleMainLooper();
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY)); rows.layout(0, 0, 1080, 8000);
        for (int i = 0; i < 10; i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); } // the presets load from Room
        View timeRow = rows.findViewHolderForAdapterPosition(row).itemView;
        assertEquals("a new reminder shows its time row", View.VISIBLE, timeRow.getVisibility());
        ViewGroup chips = timeRow.findViewById(R.id.switch_button_sub_time);
        for (int i = 0; i < chips.getChildCount(); i++) {
            TextView label = chips.getChildAt(i).findViewById(R.id.offset_title);
            if (label != null && "7:00 AM".contentEquals(label.getText())) chips.getChildAt(i).performClick();
        }
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // the chip sets the reminder's time; the toolbar's Save saves
        View save = screen.findViewById(R.id.add_toolbar).findViewById(R.id.action_image_view);
        assertTrue("the toolbar shows Save", save != null && save.isShown());
        save.performClick();
        long remind = 0;
        for (int i = 0; i < 50 && remind == 0; i++) {
            Thread.sleep(100); ShadowLooper.idleMainLooper();
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(screen.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                 Cursor c = db.rawQuery("SELECT a.remind_time FROM alarm_event a JOIN reminder r ON a.reminder_uuid = r.uuid WHERE r.title = ?", new String[] {"Pay rent"})) {
                remind = c.moveToFirst() ? c.getLong(0) : 0;
            }
        }
        Calendar at = Calendar.getInstance(); at.setTimeInMillis(remind); assertTrue(remind > System.currentTimeMillis());
        assertEquals("7:00", at.get(Calendar.HOUR_OF_DAY) + ":" + String.format("%02d", at.get(Calendar.MINUTE)));
    }
}
