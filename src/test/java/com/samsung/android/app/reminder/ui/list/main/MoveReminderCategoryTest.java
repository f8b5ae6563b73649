package com.samsung.android.app.reminder.ui.list.main;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.clickShown;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.find;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.longPress;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.quickAdd;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.tapBar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.holder.SelectCategoryItemViewHolder;
import com.samsung.android.app.reminder.model.type.SpaceCategory;
import com.samsung.android.app.reminder.ui.list.category.select.SelectCategoryActivity;
import com.samsung.android.app.reminder.ui.list.category.select.SelectCategoryFragment;
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    /** The picker's shown row (its tappable container) of the list named "Work", or null. */
    static View workRow(SelectCategoryActivity picker) {
        find(picker, "Work");
        RecyclerView rows = ((SelectCategoryFragment) picker.getSupportFragmentManager().getFragments().get(0)).getRecyclerView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = rows.getChildViewHolder(rows.getChildAt(i));
            if (holder instanceof SelectCategoryItemViewHolder && "Work".contentEquals(((SelectCategoryItemViewHolder) holder).titleText.getText())) {
                return ((SelectCategoryItemViewHolder) holder).container;
            }
        }
        return null;
    }

    @Test
    public void selectedRemindersMoveThroughTheBarsMoveItemToThePickedList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        SpaceCategory work = new SpaceCategory("work-space", "LOCAL_GROUP", 0, "Work", now, 1, 0, null, now, -1L, 0, 0, false);
        ((ReminderRepository) RepositoryHolder.INSTANCE.getReminderRepository()).updateSpaceCategory(work, () -> { });
        ListScreens.onboarded(app);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainListActivity.class);
        MainListActivity adding = Robolectric.buildActivity(MainListActivity.class, launcher).setup().get();
        quickAdd(adding, "Buy milk");
        quickAdd(adding, "Pay bills");
        // back closes the app; the launcher opens it again
        adding.getOnBackPressedDispatcher().onBackPressed();
        MainListActivity main = Robolectric.buildActivity(MainListActivity.class, launcher).setup().get();

        // both selected; the bar's shown "Move" opens the list picker, where the user taps "Work"
        longPress(main, "Buy milk");
        await(() -> find(main, "Pay bills") != null);
        clickShown(main, "Pay bills");
        Thread.sleep(700); // the bar's double-tap guard
        tapBar(main, "Move");
        Intent pick = ListScreens.startedForResult(main, SelectCategoryActivity.class);
        SelectCategoryActivity picker = Robolectric.buildActivity(SelectCategoryActivity.class, pick).setup().get();
        await(() -> workRow(picker) != null);
        assertTrue(workRow(picker).isShown());
        Thread.sleep(450); // the row's double-tap guard
        workRow(picker).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(picker.isFinishing());
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // MainListActivity posts the move 200 ms later
        await(() -> "work-space".equals(spaceOf(app, "Buy milk")) && "work-space".equals(spaceOf(app, "Pay bills")));
        assertEquals("work-space", spaceOf(app, "Buy milk"));
        assertEquals("work-space", spaceOf(app, "Pay bills"));

        // back leaves the selection; the list's tile opens it, and both show under it
        main.getOnBackPressedDispatcher().onBackPressed();
        Thread.sleep(700);
        await(() -> find(main, "Work") != null);
        clickShown(main, "Work");
        Intent opened = shadowOf(main).getNextStartedActivity();
        while (opened != null && (opened.getComponent() == null || !CategoryMainListActivity.class.getName().equals(opened.getComponent().getClassName()))) {
            opened = shadowOf(main).getNextStartedActivity();
        }
        CategoryMainListActivity list = Robolectric.buildActivity(CategoryMainListActivity.class, opened).setup().get();
        await(() -> find(list, "Buy milk") != null && find(list, "Pay bills") != null);
        assertTrue(find(list, "Buy milk").isShown() && find(list, "Pay bills").isShown());
    }
}
