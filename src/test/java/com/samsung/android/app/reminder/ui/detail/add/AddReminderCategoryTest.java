package com.samsung.android.app.reminder.ui.detail.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.model.type.SpaceCategory;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import repository.ReminderRepository;
import ui.list.util.BaseListUtils;

@RunWith(RobolectricTestRunner.class)
public class AddReminderCategoryTest {
    @Test
    public void categoryPickedOnTheAddScreenIsSavedWithTheReminder() throws Exception {
        CountDownLatch stored = new CountDownLatch(1);
        ((ReminderRepository) RepositoryHolder.INSTANCE.getReminderRepository()).updateSpaceCategory(
                new SpaceCategory("work-space", "LOCAL_GROUP", 0, "Work", 0L, 1, 0, null, 0L, 1L, 0, 0, false), stored::countDown);
        assertTrue(stored.await(10, TimeUnit.SECONDS));
        Activity list = Robolectric.buildActivity(Activity.class).setup().get(); // the main list, whose add button builds the intent
        AddActivity activity = Robolectric.buildActivity(AddActivity.class, BaseListUtils.createAddIntentWithDefaults(list, null, null, null, null, null)).setup().get();
        ShadowLooper.idleMainLooper(); EditText title = activity.findViewById(R.id.my_edit_text);
        title.requestFocus(); title.setText("Call Tom");
        // Scroll down to the category row and tap it: the category picker opens for a result.
        AddRecyclerView rows = activity.findViewById(R.id.add_recycler_view);
        int row = ((AddListAdapter) rows.getAdapter()).getPositionForType(12);
        rows.scrollToPosition(row); rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY)); rows.layout(0, 0, 1080, 2340);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick(); ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.samsung.android.app.reminder.ui.list.category.select.SelectCategoryActivity", pick.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("spaceId", "work-space"));
        for (int i = 0; i < 10; i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); } // the category loads in the background
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_S, 0, KeyEvent.META_CTRL_ON)));
        String space = null;
        for (int i = 0; i < 50 && space == null; i++) {
            Thread.sleep(100); ShadowLooper.idleMainLooper();
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                 Cursor c = db.rawQuery("SELECT space_id FROM reminder WHERE title = 'Call Tom'", null)) {
                space = c.moveToFirst() ? c.getString(0) : null;
            }
        }
        assertEquals("work-space", space);
    }

    @Test
    public void storedReminderMovedToASharedCategoryOnTheEditScreenStaysOneReminder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CountDownLatch stored = new CountDownLatch(1);
        ((ReminderRepository) RepositoryHolder.INSTANCE.getReminderRepository()).updateSpaceCategory(
                new SpaceCategory("family-space", "family-group", 1, "Family", 0L, 1, 2, null, 0L, -1L, 0, 0, false), stored::countDown);
        assertTrue(stored.await(10, TimeUnit.SECONDS));
        Reminder reminder = ListScreens.save(app, "Water plants", "LOCAL_SPACE");
        AddActivity activity = Robolectric.buildActivity(AddActivity.class, new Intent("com.samsung.android.app.reminder.action.ReminderDetailView")
                .setClassName(app, AddActivity.class.getName()).putExtra("uuid", reminder.getUuid())).setup().get();
        for (int i = 0; i < 50 && ListScreens.find(activity, "Water plants") == null; i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(); }
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        activity.findViewById(R.id.my_edit_text).performClick(); // a tap on the title switches into editing
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // The category row picks the shared list "Family", a group of another type.
        AddRecyclerView rows = activity.findViewById(R.id.add_recycler_view);
        int row = ((AddListAdapter) rows.getAdapter()).getPositionForType(12);
        rows.scrollToPosition(row); rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY)); rows.layout(0, 0, 1080, 2340);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick(); ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("spaceId", "family-space"));
        for (int i = 0; i < 10; i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); } // the category loads in the background
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_S, 0, KeyEvent.META_CTRL_ON)));
        String spaces = null;
        for (int i = 0; i < 50 && !"family-space".equals(spaces); i++) {
            Thread.sleep(100); ShadowLooper.idleMainLooper();
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                 Cursor c = db.rawQuery("SELECT group_concat(space_id) FROM reminder WHERE title = 'Water plants'", null)) {
                spaces = c.moveToFirst() ? c.getString(0) : null;
            }
        }
        assertEquals("the copy in Family replaced the stored reminder", "family-space", spaces);
    }
}
