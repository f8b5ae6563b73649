package com.samsung.android.app.reminder.ui.list.main;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.find;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.samsung.android.app.reminder.model.type.SpaceCategory;
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import repository.ReminderRepository;

@RunWith(RobolectricTestRunner.class)
public class CategoryListTest {

    @Test
    public void tappedCategoryListsOnlyItsReminders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        SpaceCategory work = new SpaceCategory("work-space", "LOCAL_GROUP", 0, "Work", now, 1, 0, null, now, -1L, 0, 0, false);
        ((ReminderRepository) RepositoryHolder.INSTANCE.getReminderRepository()).updateSpaceCategory(work, () -> { });
        save(app, "Send report", "work-space");
        save(app, "Water plants", "LOCAL_SPACE");

        org.robolectric.android.controller.ActivityController<MainListActivity> launched = Robolectric.buildActivity(MainListActivity.class).setup();
        MainListActivity main = launched.get();
        await(() -> find(main, "Work") != null);
        // the category tile (its name), as the user taps it
        View row = find(main, "Work");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryMainListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("work-space", next.getStringExtra("spaceId"));
        assertNotNull("declared", app.getPackageManager().resolveActivity(next, 0));

        Activity category = Robolectric.buildActivity(CategoryMainListActivity.class, next).setup().get();
        await(() -> find(category, "Send report") != null);
        assertNotNull(find(category, "Send report"));
        assertTrue(find(category, "Water plants") == null);

        // back on the list, a reminder added reloads it; shown (laid out as a phone screen) for 3 s, the
        // category panel's expand icon plays its ripple hint (RippleHintRunnable) without a crash
        launched.pause().resume();
        save(app, "Call mom", "LOCAL_SPACE");
        await(() -> find(main, "Call mom") != null);
        for (int i = 0; i < 31; i++) { find(main, "Work"); org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); }
        assertFalse(app.getSharedPreferences("common", 0).getBoolean("preferences_can_show_ripple_category_shrink_button_value", true));
    }

    /** Whether the screen's toolbar shows this title (laid out as a phone screen). */
    private static boolean toolbarShows(Activity screen, String title) {
        find(screen, "");
        View shown = find(screen.findViewById(com.samsung.android.app.reminder.R.id.toolbar), title);
        return shown != null && shown.isShown();
    }

    @Test
    public void theMainListAUserListAndTheTrashShowTheirTitlesOnTheToolbar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ListScreens.onboarded(app);
        long now = System.currentTimeMillis();
        SpaceCategory travel = new SpaceCategory("travel-space", "LOCAL_GROUP", 0, "Travel", now, 1, 0, null, now, -1L, 0, 0, false);
        ((ReminderRepository) RepositoryHolder.INSTANCE.getReminderRepository()).updateSpaceCategory(travel, () -> { });
        MainListActivity main = Robolectric.buildActivity(MainListActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainListActivity.class)).setup().get();
        await(() -> toolbarShows(main, "Reminder") && find(main, "Travel") != null);
        assertTrue(toolbarShows(main, "Reminder"));

        ListScreens.clickShown(main, "Travel");
        Activity list = Robolectric.buildActivity(CategoryMainListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        await(() -> toolbarShows(list, "Travel"));
        assertTrue(toolbarShows(list, "Travel"));

        Thread.sleep(450); // the list's double-tap guard
        ListScreens.tapMenu(main, "Trash");
        Activity trash = Robolectric.buildActivity(CategoryMainListActivity.class, ListScreens.startedForResult(main, CategoryMainListActivity.class)).setup().get();
        await(() -> toolbarShows(trash, "Trash"));
        assertTrue(toolbarShows(trash, "Trash"));
    }
}
