package com.samsung.android.app.reminder.ui.list.main;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.clickShown;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.find;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.longPress;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.save;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.tapBar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.samsung.android.app.reminder.ui.list.search.SearchListActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectionBarTest {

    static int important(Application app, String title) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT favorite FROM reminder WHERE title = ?", new String[] {title})) {
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }

    /** The labels the selection bar shows, in its order. */
    static List<String> shownItems(MainListActivity main) {
        find(main, "");
        List<String> labels = new ArrayList<>();
        collect(main.findViewById(com.samsung.android.app.reminder.R.id.center_bottom_navigation_view), labels);
        return labels;
    }

    private static void collect(View view, List<String> labels) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0 && !labels.contains(((TextView) view).getText().toString())) {
            labels.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), labels);
    }

    @Test
    public void twoOpenRemindersSelectedShowMarkOrRemoveImportantAsTheirFavouritesSay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        save(app, "Buy milk", "LOCAL_SPACE");
        save(app, "Pay bills", "LOCAL_SPACE");
        ListScreens.onboarded(app);
        MainListActivity main = Robolectric.buildActivity(MainListActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainListActivity.class)).setup().get();

        // both selected (a long press, then a tap): neither is important, so the bar offers to mark them, once each item
        longPress(main, "Buy milk");
        await(() -> find(main, "Pay bills") != null);
        clickShown(main, "Pay bills");
        Thread.sleep(700); // the bar's double-tap guard
        assertEquals(Arrays.asList("Move to trash", "Share", "Mark important", "Move"), shownItems(main));
        tapBar(main, "Mark important");
        await(() -> important(app, "Buy milk") == 1 && important(app, "Pay bills") == 1);

        // selected again, both important: the bar offers to remove it instead
        Thread.sleep(700);
        longPress(main, "Buy milk");
        clickShown(main, "Pay bills");
        Thread.sleep(700);
        assertEquals(Arrays.asList("Move to trash", "Share", "Remove important", "Move"), shownItems(main));
    }

    /** The toolbar shows the list's title again, and no selection bar (its select-all box and count). */
    static void showsListTitle(android.app.Activity screen, String title) {
        View toolbar = screen.findViewById(2131364327);
        find(screen, ""); // laid out
        View bar = screen.findViewById(2131363978);
        assertTrue(find(toolbar, title) != null && find(toolbar, title).isShown());
        assertTrue(bar == null || !bar.isShown());
    }

    @Test
    public void leavingSelectionByBackOrMarkImportantShowsTheListTitleAndItsSearchAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        save(app, "Buy milk", "LOCAL_SPACE");
        save(app, "Pay bills", "LOCAL_SPACE");
        ListScreens.onboarded(app);
        MainListActivity main = Robolectric.buildActivity(MainListActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainListActivity.class)).setup().get();

        longPress(main, "Buy milk");
        await(() -> find(main, "Pay bills") != null);
        clickShown(main, "Pay bills");
        main.getOnBackPressedDispatcher().onBackPressed();
        showsListTitle(main, "Reminder");

        Thread.sleep(700);
        longPress(main, "Buy milk");
        clickShown(main, "Pay bills");
        Thread.sleep(700); // the bar's double-tap guard
        tapBar(main, "Mark important");
        await(() -> important(app, "Buy milk") == 1 && important(app, "Pay bills") == 1);
        showsListTitle(main, "Reminder");
        ListScreens.tapMenu(main, "Search");
        Intent opened = shadowOf(main).getNextStartedActivity();
        while (opened != null && (opened.getComponent() == null || !SearchListActivity.class.getName().equals(opened.getComponent().getClassName()))) opened = shadowOf(main).getNextStartedActivity();
        assertNotNull(opened);
    }
}
