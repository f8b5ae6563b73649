package com.samsung.android.app.reminder.ui.list.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.samsung.android.app.reminder.model.type.SpaceCategory;
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder;
import app.group.GroupInfo;
import repository.ReminderRepository;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WidgetCategoryListActivityTest {
    @Test
    public void tappedCategoryIsReturnedToTheWidgetSetting() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        CountDownLatch saved = new CountDownLatch(1);
        ((ReminderRepository) RepositoryHolder.INSTANCE.getReminderRepository()).updateSpaceCategory(
                new SpaceCategory("work-space", "LOCAL_GROUP", 0, "Work", now, 1, 0, null, now, -1L, 0, 0, false), () -> saved.countDown());
        assertTrue(saved.await(10, TimeUnit.SECONDS));

        // As the widget setting's category row opens it (WidgetSettingsClickListener, request 40000).
        Intent intent = new Intent(app, WidgetCategoryListActivity.class).setFlags(603979776).setAction("com.samsung.android.app.reminder.action.CategoryReminder")
                .putExtra("appWidgetId", 94).putExtra("Space_Id", "LOCAL_SPACE").putExtra("Category_Type", 0)
                .putExtra("isReminderCoverWidget", false).putExtra("isReminderWidget", false).putExtra("reminderWidgetHostType", 0);
        WidgetCategoryListActivity activity = Robolectric.buildActivity(WidgetCategoryListActivity.class, intent).setup().get();
        RecyclerView list = activity.listFragment.recyclerView2;
        RecyclerView.ViewHolder row = null;
        for (int i = 0; i < 50 && row == null; i++, Thread.sleep(100)) {
            ShadowLooper.idleMainLooper();
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            for (int p = 0; p < activity.listFragment.adapter2.items.size(); p++) {
                // A category row's subtitle is its space id.
                // New lists sort last (their order index), so the list scrolls to it.
                if ("work-space".equals(((GroupInfo) activity.listFragment.adapter2.items.get(p)).getSubtitle())) { list.scrollToPosition(p); row = list.findViewHolderForAdapterPosition(p); }
            }
        }
        assertNotNull("Work is not listed: " + activity.listFragment.adapter2.items, row);
        row.itemView.performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("work-space", shadowOf(activity).getResultIntent().getStringExtra("Space_Id"));
    }
}
