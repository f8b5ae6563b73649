package com.samsung.android.app.reminder.remote.widget;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.start.ShadowAppWidgetManagerOneService;
import com.samsung.android.app.reminder.ui.list.category.setting.CategoryActivity;
import com.samsung.android.app.reminder.ui.list.category.setting.add.ListColourTest;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAppWidgetManagerOneService.class, qualifiers = "w360dp-h780dp-xxhdpi") // a 1080x2340 phone, which the Add list grids size their columns for
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListColourWidgetTest {

    @After
    public void settleWidgetLoads() throws InterruptedException {
        WidgetHost.settle();
    }

    @Test // Manage lists > Add list with the Red swatch and with the Blue one; each list's reminder row on the widgets names its colour
    public void widgetRowsNameTheColourOfTheirListsSwatch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CategoryActivity lists = ListScreens.openFromList(app, "Manage lists", CategoryActivity.class);
        assertTrue("the Red swatch draws red", ListColourTest.isRed(ListColourTest.addList(lists, "Groceries", "Red")));
        assertTrue("the Blue swatch draws blue", ListColourTest.isBlue(ListColourTest.addList(lists, "Chores", "Blue")));
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ListScreens.save(app, "Buy milk", spaceId(app, "Groceries"));
        WidgetHost.place(SelectedReminderWidgetProvider.class, 81, 1);
        WidgetHost.place(ReminderCoverWidget2x2Provider.class, 82, 4);
        ListScreens.save(app, "Sweep", spaceId(app, "Chores")); // the save updates every widget
        for (int widgetId : new int[] {81, 82}) {
            String milk = description(widgetId, "Buy milk"), sweep = description(widgetId, "Sweep");
            assertTrue(widgetId + ": " + milk, milk.contains("Red") && !milk.contains("Orange"));
            assertTrue(widgetId + ": " + sweep, sweep.contains("Blue") && !sweep.contains("Red"));
        }
    }

    public static String spaceId(Application app, String name) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT space_id FROM space_category WHERE name = ?", new String[] {name})) {
            assertTrue(name + " is stored", c.moveToFirst());
            return c.getString(0);
        }
    }

    /** The spoken text of the widget's drawn row that shows this title. */
    private static String description(int widgetId, String title) throws Exception {
        View[] row = new View[1];
        com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await(() -> {
            View root = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(widgetId);
            ListView list = root == null ? null : root.findViewById(R.id.listViewRemote);
            if (list == null) return false;
            list.measure(View.MeasureSpec.makeMeasureSpec(480, 1 << 30), View.MeasureSpec.makeMeasureSpec(800, 1 << 30));
            list.layout(0, 0, 480, 800);
            return (row[0] = ListScreens.find(list, title)) != null;
        });
        assertTrue(title + "'s row is drawn", row[0] != null);
        while (row[0].findViewById(R.id.app_widget_list_content_frame) == null) row[0] = (View) row[0].getParent();
        return String.valueOf(row[0].findViewById(R.id.app_widget_list_content_frame).getContentDescription());
    }
}
