package com.samsung.android.app.reminder.ui.detail.add;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.detail.add.viewholders.TodoItemViewHolder;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import com.samsung.android.app.reminder.ui.list.main.MainListActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AddChecklistTest {

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 2340);
    }

    /** Taps the shown checklist button of the attach row and types into the new item. */
    static void addItem(AddRecyclerView rows, String text) {
        AddListAdapter adapter = (AddListAdapter) rows.getAdapter();
        int row = adapter.getPositionForType(8);
        rows.scrollToPosition(row); layout(rows);
        View checklist = rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.right_image);
        assertTrue(checklist.isShown());
        checklist.performClick(); ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); layout(rows);
        // the new, empty item row
        TodoItemViewHolder holder = null;
        for (int item = adapter.getPositionForType(4); holder == null || holder.textView.length() > 0; item++) {
            rows.scrollToPosition(item); layout(rows);
            holder = (TodoItemViewHolder) rows.findViewHolderForAdapterPosition(item);
        }
        assertTrue(holder.textView.isShown());
        holder.textView.requestFocus(); holder.textView.setText(text);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    @Test
    public void checklistButtonAddsItemsThatAreStoredWithTheTickedOne() throws Exception {
        AddActivity activity = AddScreens.openFromLauncher("Groceries");
        AddRecyclerView rows = activity.findViewById(R.id.add_recycler_view);
        addItem(rows, "Milk");
        addItem(rows, "Bread");
        TodoItemViewHolder milk = null;
        for (int item = ((AddListAdapter) rows.getAdapter()).getPositionForType(4); milk == null || !"Milk".contentEquals(milk.textView.getText()); item++) {
            rows.scrollToPosition(item); layout(rows);
            milk = (TodoItemViewHolder) rows.findViewHolderForAdapterPosition(item);
        }
        assertTrue(milk.checkBox.isShown());
        milk.checkBox.performClick(); ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_S, 0, KeyEvent.META_CTRL_ON)));

        List<String> stored = new ArrayList<>();
        for (int i = 0; i < 50 && stored.size() < 2; i++) {
            Thread.sleep(100); ShadowLooper.idleMainLooper();
            stored.clear();
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                 Cursor c = db.rawQuery("SELECT text, isChecked FROM contents JOIN reminder ON reminder.uuid = reminder_uuid WHERE title = 'Groceries' AND contentsType = 2 ORDER BY text", null)) {
                while (c.moveToNext()) stored.add(c.getString(0) + "=" + c.getInt(1));
            }
        }
        assertEquals(List.of("Bread=0", "Milk=1"), stored);

        // the main list row shows both items, Milk ticked
        ListScreens.onboarded(activity.getApplication());
        MainListActivity main = Robolectric.buildActivity(MainListActivity.class).setup().get();
        await(() -> ListScreens.find(main, "Bread") != null && ListScreens.find(main, "Bread").isShown());
        assertTrue(ListScreens.find(main, "Bread").isShown() && ListScreens.find(main, "Milk").isShown());
        assertTrue(((CheckBox) ((View) ListScreens.find(main, "Milk").getParent()).findViewById(R.id.checkbox_contents)).isChecked());
    }
}
