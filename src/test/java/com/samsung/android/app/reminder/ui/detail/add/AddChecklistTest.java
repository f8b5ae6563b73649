package com.samsung.android.app.reminder.ui.detail.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.detail.add.viewholders.TodoItemViewHolder;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import com.samsung.android.app.reminder.ui.list.main.MainListActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * From the launcher after onboarding, on a phone-sized window and by finger taps only: a quick-added reminder, opened and edited,
 * gets checklist items through the attach row's "Add checklist" button, typed as key presses; Enter at the end of an item puts
 * a new one right after it; one item is ticked; after Save the stored contents, the list row and the reopened reminder keep
 * the order typed. The windows are drawn to target/checklist-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddChecklistTest {
    private static final List<String> ORDER = List.of("Passport=0", "Adapter=0", "Charger=1", "Socks=0");

    @Test
    public void checklistItemsKeepTheOrderTypedThroughSaveListAndReopen() throws Exception {
        Application phone = RuntimeEnvironment.getApplication();
        ListScreens.onboarded(phone);
        app.model.CacheHolder.cacheManager.setAllDirty(); // an earlier test's cached reminders
        MainListActivity main = launcher(phone);
        ListScreens.fingerTap(main, main.findViewById(R.id.quick_add_layout));
        settle(main, 20);
        View sheet = main.findViewById(R.id.quick_add_container);
        ListScreens.fingerTap(main, sheet.findViewById(R.id.my_edit_text));
        type(main, sheet.findViewById(R.id.my_edit_text), "Trip");
        settle(main, 10);
        ListScreens.fingerTap(main, sheet.findViewById(R.id.add_button));
        for (int i = 0; i < 100 && uuid(phone) == null; i++) settle(main, 1);
        String uuid = uuid(phone);
        assertNotNull("the sheet saved Trip", uuid);

        AddActivity screen = openFromList(phone);
        ListScreens.fingerTap(screen, screen.findViewById(R.id.my_edit_text)); // the read-only title: a tap focuses it,
        settle(screen, 5);
        ListScreens.fingerTap(screen, screen.findViewById(R.id.my_edit_text)); // the next one edits it
        settle(screen, 20);
        AddRecyclerView rows = screen.findViewById(R.id.add_recycler_view);
        for (String item : new String[] {"Passport", "Charger", "Socks"}) {
            AddListAdapter adapter = (AddListAdapter) rows.getAdapter();
            rows.scrollToPosition(adapter.getPositionForType(8));
            settle(screen, 5);
            View button = rows.findViewHolderForAdapterPosition(adapter.getPositionForType(8)).itemView.findViewById(R.id.right_image);
            assertEquals("Add checklist", button.getContentDescription().toString());
            ListScreens.fingerTap(screen, button);
            settle(screen, 10);
            TodoItemViewHolder empty = item(screen, ""); // the new, empty item: a tap gives it the focus
            ListScreens.fingerTap(screen, empty.textView);
            settle(screen, 5);
            type(screen, empty.textView, item);
        }
        // Enter at the end of Passport: the next item comes right after it.
        TodoItemViewHolder passport = item(screen, "Passport");
        ListScreens.fingerTap(screen, passport.textView);
        settle(screen, 5);
        assertEquals("the tap past the text puts the cursor at its end", 8, passport.textView.getSelectionEnd());
        type(screen, passport.textView, "\n");
        TodoItemViewHolder empty = item(screen, "");
        ListScreens.fingerTap(screen, empty.textView);
        settle(screen, 5);
        type(screen, empty.textView, "Adapter");
        ListScreens.fingerTap(screen, item(screen, "Charger").checkBox);
        settle(screen, 5);
        draw(screen, "edited");
        assertEquals(List.of("Passport", "Adapter", "Charger", "Socks"), shownItems(screen));

        ListScreens.fingerTap(screen, screen.findViewById(R.id.action_image_view)); // Save
        List<String> stored = new ArrayList<>();
        for (int i = 0; i < 100 && !stored.equals(ORDER); i++) {
            settle(screen, 1);
            stored = stored(phone, uuid);
        }
        assertEquals("the stored items in their stored order", ORDER, stored);

        MainListActivity list = launcher(phone);
        for (int i = 0; i < 100 && (ListScreens.find(list, "Socks") == null || !ListScreens.find(list, "Socks").isShown()); i++) settle(list, 1);
        draw(list, "list");
        List<String> row = new ArrayList<>();
        for (String item : new String[] {"Charger", "Socks", "Passport", "Adapter"}) {
            View text = ListScreens.find(list, item);
            ListScreens.inWindow(text);
            row.add(item + "=" + (((CheckBox) ((View) text.getParent()).findViewById(R.id.checkbox_contents)).isChecked() ? 1 : 0));
        }
        row.sort(Comparator.comparingInt(item -> ListScreens.inWindow(ListScreens.find(list, item.split("=")[0])).top));
        assertEquals("the list row's items top to bottom", ORDER, row);

        AddActivity again = openFromList(phone);
        draw(again, "reopened");
        assertEquals(List.of("Passport", "Adapter", "Charger", "Socks"), shownItems(again));
        assertTrue("Charger is still ticked", item(again, "Charger").checkBox.isChecked());
    }

    private static MainListActivity launcher(Application phone) throws Exception {
        MainListActivity main = Robolectric.buildActivity(MainListActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(phone, MainListActivity.class)).setup().get();
        for (int i = 0; i < 20 && !main.findViewById(R.id.quick_add_layout).isShown(); i++) settle(main, 1);
        return main;
    }

    /** A fresh launcher's list: a finger's tap on Trip's row opens it in the add screen (view mode). */
    private static AddActivity openFromList(Application phone) throws Exception {
        MainListActivity list = launcher(phone);
        for (int i = 0; i < 100 && (ListScreens.find(list, "Trip") == null || !ListScreens.find(list, "Trip").isShown()); i++) settle(list, 1);
        Thread.sleep(450); // the list's double-tap guard
        ListScreens.fingerTap(list, ListScreens.find(list, "Trip"));
        Intent open = ListScreens.startedForResult(list, AddActivity.class);
        assertNotNull("the row opens the reminder", open);
        AddActivity screen = Robolectric.buildActivity(AddActivity.class, open).setup().get();
        settle(screen, 20);
        return screen;
    }

    /** Types the text as key presses into the field, which has the focus. */
    private static void type(Activity screen, View field, String text) throws Exception {
        View window = ListScreens.layOutWindow(screen);
        assertTrue(field + " has the window's focus", window.findFocus() == field);
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) {
            window.dispatchKeyEvent(key);
        }
        settle(screen, 5);
    }

    /** The checklist item row showing this text, scrolled into the window. */
    private static TodoItemViewHolder item(Activity screen, String text) throws Exception {
        AddRecyclerView rows = screen.findViewById(R.id.add_recycler_view);
        for (int position = 0; position < rows.getAdapter().getItemCount(); position++) {
            if (rows.getAdapter().getItemViewType(position) != 4) continue;
            rows.scrollToPosition(position);
            settle(screen, 2);
            TodoItemViewHolder holder = (TodoItemViewHolder) rows.findViewHolderForAdapterPosition(position);
            if (holder != null && text.contentEquals(holder.textView.getText())) {
                ListScreens.inWindow(holder.textView);
                return holder;
            }
        }
        throw new AssertionError("no checklist item shows '" + text + "'");
    }

    /** The checklist items' texts, top to bottom as the form shows them. */
    private static List<String> shownItems(Activity screen) throws Exception {
        AddRecyclerView rows = screen.findViewById(R.id.add_recycler_view);
        List<TodoItemViewHolder> items = new ArrayList<>();
        for (int position = 0; position < rows.getAdapter().getItemCount(); position++) {
            if (rows.getAdapter().getItemViewType(position) != 4) continue;
            rows.scrollToPosition(position);
            settle(screen, 2);
            items.add((TodoItemViewHolder) rows.findViewHolderForAdapterPosition(position));
        }
        rows.scrollToPosition(0);
        settle(screen, 2);
        items.sort(Comparator.comparingInt(holder -> ListScreens.inWindow(holder.textView).top));
        List<String> texts = new ArrayList<>();
        for (TodoItemViewHolder holder : items) texts.add(holder.textView.getText().toString());
        return texts;
    }

    /** TEXT=ISCHECKED of the reminder's checklist rows in the contents table, in stored (_id) order. */
    private static List<String> stored(Application phone, String uuid) {
        List<String> rows = new ArrayList<>();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(phone.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT text, isChecked FROM contents WHERE reminder_uuid = ? AND contentsType = 2 ORDER BY _id", new String[] {uuid})) {
            while (c.moveToNext()) rows.add(c.getString(0) + "=" + c.getInt(1));
        }
        return rows;
    }

    private static String uuid(Application phone) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(phone.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT uuid FROM reminder WHERE title = ?", new String[] {"Trip"})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** Lays the view out at the phone window's size (AddImageTest uses it too). */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 2340);
    }

    private static void settle(Activity screen, int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            ListScreens.layOutWindow(screen);
        }
    }

    private static void draw(Activity screen, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888);
        ListScreens.layOutWindow(screen).draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/checklist-" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
