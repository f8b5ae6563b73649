package com.samsung.android.app.reminder.ui.list.category.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.box;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.find;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.fingerTap;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import app.scroll.ToolbarPositionProvider;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.model.type.SpaceCategory;
import com.samsung.android.app.reminder.ui.floating.CustomElevationFloatingToolbarLayout;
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
        await(() -> find(activity, "Work") != null && find(activity, "Work").isShown());
        // The window laid out as a phone's: the "Lists" toolbar on top, the lists right under it, each row tall enough to tap.
        Rect bar = box(activity, activity.findViewById(R.id.toolbar));
        assertTrue("toolbar " + bar, bar.top < 100 && bar.height() > 0 && find(activity, "Lists").isShown());
        Rect first = box(activity, list.getChildAt(0));
        assertTrue("first row " + first + " under " + bar, first.top >= bar.bottom && first.top < bar.bottom + 100);
        View row = find(activity, "Work");
        while (row.getId() != R.id.category_bg) row = (View) row.getParent();
        Rect tapped = box(activity, row);
        assertTrue("Work row " + tapped, tapped.top >= bar.bottom && tapped.bottom <= 2340 && tapped.height() >= 48);
        Thread.sleep(450); // the row's double-tap guard
        fingerTap(activity, row);
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("work-space", shadowOf(activity).getResultIntent().getStringExtra("spaceId"));
    }

    /**
     * The lists screen's floating toolbar layout (the screen's toolbar inside it) with the app's slot provider: floating
     * mode pads the toolbar for its start slot; switched off again, the flat bar has the toolbar's own padding back.
     */
    @Test
    public void floatingModeSwitchedOffGivesTheToolbarItsOwnPaddingBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCategoryActivity.class)
                .putExtra("categoryParams", new CategoryParams(true, false, false, false, 0, 0, "LOCAL_SPACE"));
        SelectCategoryActivity activity = Robolectric.buildActivity(SelectCategoryActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        CustomElevationFloatingToolbarLayout layout = activity.toolbarLayout;
        layout.setFloatingAware(new ToolbarPositionProvider(layout));
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        int flatStart = toolbar.getPaddingStart();
        int flatEnd = toolbar.getPaddingEnd();

        layout.r(true, false);
        assertTrue("floating mode pads the toolbar for its start slot", toolbar.getPaddingStart() != flatStart);
        layout.setExpanded(false, false);

        assertEquals("start padding of the flat bar", flatStart, toolbar.getPaddingStart());
        assertEquals("end padding of the flat bar", flatEnd, toolbar.getPaddingEnd());
    }
}
