package com.samsung.android.app.reminder.ui.list.category.setting;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.model.type.SpaceCategory;
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import repository.ReminderRepository;
@RunWith(RobolectricTestRunner.class)
public class DeleteCategoryTest {
    @Test
    public void longPressedCategoryIsDeletedAfterConfirming() throws Exception {
        CountDownLatch saved = new CountDownLatch(1);
        ((ReminderRepository) RepositoryHolder.INSTANCE.getReminderRepository()).updateSpaceCategory(
                new SpaceCategory("old-space", "LOCAL_GROUP", 0, "Old", 0L, 1, 0, null, 0L, 1L, 0, 0, false), () -> saved.countDown());
        assertTrue(saved.await(10, TimeUnit.SECONDS));
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        CategoryFragment fragment = activity.mCategoryFragment; RecyclerView list = fragment.recyclerView;
        RecyclerView.ViewHolder row = null;
        for (int i = 0; i < 50 && row == null; i++) {
            Thread.sleep(100); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY)); list.layout(0, 0, 1080, 2000);
            for (int p = 0; p < fragment.adapter.getItemCount(); p++) {
                if ("old-space".equals(fragment.adapter.getItemAt(p).getSpaceId())) row = list.findViewHolderForAdapterPosition(p);
            }
        }
        // A long press selects the row; the delete action asks for confirmation.
        assertTrue(row.itemView.performLongClick());
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.btn_delete));
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        int left = 1;
        for (int i = 0; i < 50 && left > 0; i++) {
            Thread.sleep(100); ShadowLooper.idleMainLooper();
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                    Cursor c = db.rawQuery("SELECT count(*) FROM space_category WHERE space_id = 'old-space'", null)) {
                left = c.moveToFirst() ? c.getInt(0) : 0;
            }
        }
        assertTrue("the category row is gone", left == 0);
    }
}
