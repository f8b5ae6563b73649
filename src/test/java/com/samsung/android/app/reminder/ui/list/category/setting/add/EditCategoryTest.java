package com.samsung.android.app.reminder.ui.list.category.setting.add;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import com.samsung.android.app.reminder.model.type.SpaceCategory;
import com.samsung.android.app.reminder.ui.list.category.setting.CategoryActivity;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder;
import app.databinding.AddCategoryBinding;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import repository.ReminderRepository;
@RunWith(RobolectricTestRunner.class)
public class EditCategoryTest {
    @Test
    public void renamedAndRecolouredCategoryIsSaved() throws Exception {
        SpaceCategory work = new SpaceCategory("work-space", "LOCAL_GROUP", 0, "Work", 0L, 1, 0, null, 0L, -1L, 0, 0, false);
        CountDownLatch saved = new CountDownLatch(1);
        ((ReminderRepository) RepositoryHolder.INSTANCE.getReminderRepository()).updateSpaceCategory(work, () -> saved.countDown());
        assertTrue(saved.await(10, TimeUnit.SECONDS));
        // From the launcher's list: "Manage lists", then the tapped row of the list opens its editor.
        CategoryActivity lists = ListScreens.openFromList(RuntimeEnvironment.getApplication(), "Manage lists", CategoryActivity.class);
        ListScreens.scrollTo(lists, lists.findViewById(com.samsung.android.app.reminder.R.id.recycler_view), "Work");
        ListScreens.clickShown(lists, "Work");
        Intent intent = ListScreens.startedForResult(lists, AddCategoryActivity.class);
        AddCategoryActivity activity = Robolectric.buildActivity(AddCategoryActivity.class, intent).setup().get();
        AddCategoryBinding binding = activity.categoryFragment.binding;
        for (int i = 0; i < 50 && !"Work".equals(String.valueOf(binding.nameInput.getText())); i++) {
            Thread.sleep(100); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        binding.nameInput.setText("Office");
        binding.categoryList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        binding.categoryList.layout(0, 0, 1080, 1000);
        ColorPaletteAdapter swatch = (ColorPaletteAdapter) binding.categoryList.findViewHolderForAdapterPosition(2);
        ListScreens.fingerTap(activity, swatch.getItem().firstImage);
        ListScreens.clickShown(activity, "Save");
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        String row = null;
        for (int i = 0; i < 50 && !"Office".equals(row); i++) {
            Thread.sleep(100); ShadowLooper.idleMainLooper();
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                    Cursor c = db.rawQuery("SELECT name, category_color FROM space_category WHERE space_id = ?", new String[] {"work-space"})) {
                row = c.moveToFirst() ? c.getString(0) : null;
                if (row != null) assertEquals(swatch.getItem().categoryColor, c.getInt(1));
            }
        }
        assertEquals("Office", row);
    }
}
