package com.samsung.android.app.reminder.ui.list.category.setting;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.samsung.android.app.reminder.model.type.SpaceCategory;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import com.samsung.android.app.reminder.ui.list.main.MainListActivity;
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import repository.ReminderRepository;
@RunWith(RobolectricTestRunner.class)
public class ReorderCategoryTest {
    @Test
    public void draggedCategoryKeepsItsNewPlace() throws Exception {
        for (String id : new String[] {"first", "second", "third"}) {
            CountDownLatch saved = new CountDownLatch(1);
            // Order index -1, as the add screen saves a new list (AddCategoryViewModel); the store gives it its place.
            ((ReminderRepository) RepositoryHolder.INSTANCE.getReminderRepository()).updateSpaceCategory(
                    new SpaceCategory(id, "LOCAL_GROUP", 0, id, 0L, 1, 0, null, 0L, -1L, 0, 0, false), () -> saved.countDown());
            assertTrue(saved.await(10, TimeUnit.SECONDS));
        }
        // From the launcher's list: its "Manage lists" item opens the lists screen: its toolbar on top, the three lists under it.
        CategoryActivity activity = ListScreens.openFromList(RuntimeEnvironment.getApplication(), "Manage lists", CategoryActivity.class);
        ListScreens.launcher.pause().stop(); // the launcher's list is left behind the lists screen
        for (int i = 0; i < 50 && find(activity, "third") == null; i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); }
        int toolbarBottom = top(activity.toolbar) + activity.toolbar.getHeight();
        for (String id : new String[] {"first", "second", "third"}) {
            assertTrue(id + " shown under the toolbar", find(activity, id).isShown() && top(find(activity, id)) >= toolbarBottom && top(find(activity, id)) < 2340);
        }
        // Select mode (the shown Select item): the title says so, once; a tapped list makes it "1 selected".
        ListScreens.tapMenu(activity, "Select");
        assertEquals(1, shownTexts(activity.getWindow().getDecorView(), "Select lists"));
        ListScreens.clickShown(activity, "second");
        assertEquals(1, shownTexts(activity.getWindow().getDecorView(), "1 selected"));
        // A finger drags the shown reorder handle of "second" up onto "first".
        View row = find(activity, "second");
        while (row.getParent() != activity.mCategoryFragment.recyclerView) row = (View) row.getParent();
        View handle = row.findViewById(com.samsung.android.app.reminder.R.id.reorder_handle);
        assertTrue("the handle is shown", handle.isShown() && handle.getHeight() > 0);
        float x = left(handle) + handle.getWidth() / 2f, y = top(handle) + handle.getHeight() / 2f, to = top(find(activity, "first"));
        long down = SystemClock.uptimeMillis();
        touch(activity, down, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 10; step++) touch(activity, down, MotionEvent.ACTION_MOVE, x, y + (to - y) * step / 10f);
        touch(activity, down, MotionEvent.ACTION_UP, x, to);
        String top = null;
        for (int i = 0; i < 50 && !"second".equals(top); i++) {
            Thread.sleep(100); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                    Cursor c = db.rawQuery("SELECT space_id FROM space_category WHERE space_id IN ('first', 'second') ORDER BY order_index", null)) {
                top = c.moveToFirst() ? c.getString(0) : null;
            }
        }
        assertTrue("second now sorts before first", "second".equals(top));
        assertTrue("second shows above first", top(find(activity, "second")) < top(find(activity, "first")));
        // Back on the launcher's list (resumed, as the back key brings it): its lists panel shows second before first.
        MainListActivity main = ListScreens.launcher.restart().start().resume().get();
        for (int i = 0; i < 50 && !(find(main, "second") != null && place(find(main, "second")) < place(find(main, "first"))); i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); }
        assertTrue("the list's panel shows second before first", place(find(main, "second")) < place(find(main, "first")));
        // Done leaves select mode; Select starts it again.
        ListScreens.tapMenu(activity, "Done");
        ListScreens.tapMenu(activity, "Select");
        assertEquals(1, shownTexts(activity.getWindow().getDecorView(), "Select lists"));
    }

    private static void touch(CategoryActivity activity, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2340);
    }

    private static int top(View view) { int[] at = new int[2]; view.getLocationInWindow(at); return at[1]; }

    /** Reading order of a view on the screen: rows top to bottom, then left to right. */
    private static long place(View view) { return top(view) * 10000L + left(view); }

    private static int left(View view) { int[] at = new int[2]; view.getLocationInWindow(at); return at[0]; }

    /** How many shown text views under view read exactly this text. */
    private static int shownTexts(View view, String text) {
        int count = view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText()) ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) count += shownTexts(((ViewGroup) view).getChildAt(i), text);
        return count;
    }
}
