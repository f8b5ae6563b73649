package com.samsung.android.app.reminder.ui.list.main;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.find;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.fingerTap;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.inWindow;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.layOutWindow;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.model.type.SpaceCategory;
import com.samsung.android.app.reminder.ui.detail.add.AddActivity;
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import repository.ReminderRepository;

/** Finger taps on the main list's rows and on a list's own quick-add sheet, in a whole phone window. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as a phone measures it
public class FingerTapTest {

    private static MainListActivity launch(Application app) {
        ListScreens.onboarded(app);
        return Robolectric.buildActivity(MainListActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainListActivity.class)).setup().get();
    }

    /** The row (the list's item view) that shows this title. */
    static View row(Activity activity, String title) {
        View row = find(activity, title);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        return row;
    }

    /** Holds a finger on the view's centre past the long-press timeout, then lifts it. */
    static void fingerHold(Activity activity, View view) {
        layOutWindow(activity);
        Rect at = inWindow(view);
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.exactCenterX(), at.exactCenterY(), 0);
        view.getRootView().dispatchTouchEvent(down);
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, java.util.concurrent.TimeUnit.MILLISECONDS);
        long later = SystemClock.uptimeMillis();
        MotionEvent up = MotionEvent.obtain(now, later, MotionEvent.ACTION_UP, at.exactCenterX(), at.exactCenterY(), 0);
        view.getRootView().dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        ShadowLooper.idleMainLooper();
    }

    /** The reminder that the screen opened (AddActivity's uuid extra), or null. */
    private static String opened(Activity activity) {
        Intent started = ListScreens.startedForResult(activity, AddActivity.class);
        return started == null ? null : started.getStringExtra("uuid");
    }

    @Test
    public void aTapOnARowOrItsTitleOpensTheReminderAndALongPressStartsSelection() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Reminder milk = save(app, "Buy milk", "LOCAL_SPACE");
        MainListActivity main = launch(app);
        await(() -> find(main, "Buy milk") != null && find(main, "Buy milk").isShown());

        Thread.sleep(450); // the list's double-tap guard
        fingerTap(main, row(main, "Buy milk"));
        assertEquals(milk.getUuid(), opened(main));

        Thread.sleep(450);
        fingerTap(main, find(main, "Buy milk"));
        assertEquals(milk.getUuid(), opened(main));

        // the list reloads after an open (the reminder's status); a finger then rests on the settled row
        for (int i = 0; i < 20; i++) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); }
        fingerHold(main, row(main, "Buy milk"));
        await(() -> SelectionBarTest.shownItems(main).contains("Move to trash"));
        assertTrue(SelectionBarTest.shownItems(main).contains("Move to trash"));
    }

    @Test
    public void aListsQuickAddSendLiesInTheWindowAndItsTapStoresTheReminderInThatList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        SpaceCategory work = new SpaceCategory("work-space", "LOCAL_GROUP", 0, "Work", now, 1, 0, null, now, -1L, 0, 0, false);
        ((ReminderRepository) RepositoryHolder.INSTANCE.getReminderRepository()).updateSpaceCategory(work, () -> { });
        MainListActivity main = launch(app);
        await(() -> find(main, "Work") != null && find(main, "Work").isShown());
        Thread.sleep(450);
        fingerTap(main, find(main, "Work"));
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && (next.getComponent() == null || !CategoryMainListActivity.class.getName().equals(next.getComponent().getClassName()))) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull("the tile opens the list", next);
        CategoryMainListActivity list = Robolectric.buildActivity(CategoryMainListActivity.class, next).setup().get();

        await(() -> { layOutWindow(list); return list.findViewById(R.id.quick_add_layout).isShown(); });
        fingerTap(list, list.findViewById(R.id.quick_add_layout));
        await(() -> {
            layOutWindow(list);
            View field = list.findViewById(R.id.quick_add_container).findViewById(R.id.my_edit_text);
            return field != null && field.isShown();
        });
        TextView field = list.findViewById(R.id.quick_add_container).findViewById(R.id.my_edit_text);
        field.requestFocus();
        field.setText("Book flights");
        for (int i = 0; i < 10; i++) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); }
        View send = list.findViewById(R.id.quick_add_container).findViewById(R.id.add_button);
        fingerTap(list, send); // asserts it lies inside the window first
        await(() -> spaceOf(app, "Book flights") != null);
        assertEquals("work-space", spaceOf(app, "Book flights"));
    }

    /** The list (space_id) that the stored reminder with this title belongs to, or null. */
    private static String spaceOf(Application app, String title) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT space_id FROM reminder WHERE title = ?", new String[] {title})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
