package com.samsung.android.app.reminder.ui.list.category.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.samsung.android.app.reminder.model.type.SpaceCategory;
import com.samsung.android.app.reminder.ui.list.category.setting.CategoryParams;
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder;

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
public class SelectCategoryActivityTest {

    @Test
    public void tappedCategoryIsReturnedToTheAddScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        SpaceCategory work = new SpaceCategory("work-space", "LOCAL_GROUP", 0, "Work", now, 1, 0, null, now, -1L, 0, 0, false);
        CountDownLatch saved = new CountDownLatch(1);
        ((ReminderRepository) RepositoryHolder.INSTANCE.getReminderRepository()).updateSpaceCategory(work, () -> saved.countDown());
        assertTrue(saved.await(10, TimeUnit.SECONDS));

        // The add screen's category row opens it with the reminder's current space.
        CategoryParams params = new CategoryParams(true, false, false, false, 0, 0, "LOCAL_SPACE");
        Intent intent = new Intent(app, SelectCategoryActivity.class).putExtra("categoryParams", params);
        SelectCategoryActivity activity = Robolectric.buildActivity(SelectCategoryActivity.class, intent).setup().get();
        SelectCategoryFragment fragment = (SelectCategoryFragment) activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = fragment.getRecyclerView();
        RecyclerView.ViewHolder row = null;
        for (int i = 0; i < 50 && row == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            for (int p = 0; p < fragment.getAdapter().getItemCount(); p++) {
                if ("work-space".equals(fragment.getAdapter().getItem(p).getSpaceId())) row = list.findViewHolderForAdapterPosition(p);
            }
        }
        ((app.ui.holder.SelectCategoryItemViewHolder) row).container.performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("work-space", shadowOf(activity).getResultIntent().getStringExtra("spaceId"));
    }
}
