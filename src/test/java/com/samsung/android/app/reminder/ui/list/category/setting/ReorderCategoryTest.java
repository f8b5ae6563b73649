package com.samsung.android.app.reminder.ui.list.category.setting;
import static org.junit.Assert.assertTrue;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.samsung.android.app.reminder.model.type.SpaceCategory;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import com.samsung.android.app.reminder.ui.list.main.ReorderItemCallback;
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
        for (int order = 1; order <= 2; order++) {
            String id = order == 1 ? "first" : "second";
            CountDownLatch saved = new CountDownLatch(1);
            // Order index -1, as the add screen saves a new list (AddCategoryViewModel); the store gives it its place.
            ((ReminderRepository) RepositoryHolder.INSTANCE.getReminderRepository()).updateSpaceCategory(
                    new SpaceCategory(id, "LOCAL_GROUP", 0, id, 0L, 1, 0, null, 0L, -1L, 0, 0, false), () -> saved.countDown());
            assertTrue(saved.await(10, TimeUnit.SECONDS));
        }
        // From the launcher's list: its "Manage lists" item opens the lists screen.
        CategoryActivity activity = ListScreens.openFromList(RuntimeEnvironment.getApplication(), "Manage lists", CategoryActivity.class);
        CategoryFragment fragment = activity.mCategoryFragment; RecyclerView list = fragment.recyclerView;
        int from = -1, to = -1;
        for (int i = 0; i < 50 && (from < 0 || to < 0); i++) {
            Thread.sleep(100); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY)); list.layout(0, 0, 1080, 2000);
            for (int p = 0; p < fragment.adapter.getItemCount(); p++) {
                if ("first".equals(fragment.adapter.getItemAt(p).getSpaceId())) to = p;
                if ("second".equals(fragment.adapter.getItemAt(p).getSpaceId())) from = p;
            }
        }
        // The drag ItemTouchHelper runs when the reorder handle of "second" is dropped on "first".
        RecyclerView.ViewHolder dragged = list.findViewHolderForAdapterPosition(from);
        ReorderItemCallback drag = fragment.getItemTouchCallback();
        drag.onSelectedChanged(dragged, ItemTouchHelper.ACTION_STATE_DRAG);
        drag.onMoved(list, dragged, from, list.findViewHolderForAdapterPosition(to), to, 0, 0);
        drag.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE);
        drag.clearView(list, dragged);
        String top = null;
        for (int i = 0; i < 50 && !"second".equals(top); i++) {
            Thread.sleep(100); ShadowLooper.idleMainLooper();
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                    Cursor c = db.rawQuery("SELECT space_id FROM space_category WHERE space_id IN ('first', 'second') ORDER BY order_index", null)) {
                top = c.moveToFirst() ? c.getString(0) : null;
            }
        }
        assertTrue("second now sorts before first", "second".equals(top));
    }
}
