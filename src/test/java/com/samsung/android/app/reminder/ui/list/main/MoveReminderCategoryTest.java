package com.samsung.android.app.reminder.ui.list.main;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.longPress;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.save;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.model.type.SpaceCategory;
import com.samsung.android.app.reminder.ui.list.category.select.SelectCategoryActivity;
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import java.util.concurrent.TimeUnit;
import repository.ReminderRepository;

@RunWith(RobolectricTestRunner.class)
public class MoveReminderCategoryTest {

    static String spaceOf(Application app, String title) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT space_id FROM reminder WHERE title = ?", new String[] {title})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Test
    public void selectedReminderMovesToThePickedCategory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        SpaceCategory work = new SpaceCategory("work-space", "LOCAL_GROUP", 0, "Work", now, 1, 0, null, now, -1L, 0, 0, false);
        ((ReminderRepository) RepositoryHolder.INSTANCE.getReminderRepository()).updateSpaceCategory(work, () -> { });
        save(app, "Buy milk", "LOCAL_SPACE");

        MainListActivity main = Robolectric.buildActivity(MainListActivity.class).setup().get();
        longPress(main, "Buy milk");
        // "Move" in the selection's bottom bar opens the category picker; the user picks "Work" there
        main.findViewById(R.id.center_bottom_navigation_view).findViewById(R.id.selection_payment_sync).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SelectCategoryActivity.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("groupType", 0).putExtra("groupId", "LOCAL_GROUP").putExtra("spaceId", "work-space"));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // MainListActivity posts the move 200 ms later
        await(() -> "work-space".equals(spaceOf(app, "Buy milk")));
        assertEquals("work-space", spaceOf(app, "Buy milk"));
    }
}
