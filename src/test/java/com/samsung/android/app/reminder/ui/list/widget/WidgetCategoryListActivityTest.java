package com.samsung.android.app.reminder.ui.list.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import java.util.ArrayList;
import java.util.List;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.remote.widget.CategoryWidgetSettingActivity;
import com.samsung.android.app.reminder.ui.list.category.setting.CategoryActivity;
import com.samsung.android.app.reminder.ui.list.category.setting.add.AddCategoryActivityTest;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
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
import org.robolectric.annotation.Config;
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

    /** Two lists made in Manage lists; the widget setting's List row opens the picker, which shows All and both at once. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void listPickerShowsAllListsWithoutScrolling() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CategoryActivity lists = ListScreens.openFromList(app, "Manage lists", CategoryActivity.class);
        AddCategoryActivityTest.addList(lists, "Groceries");
        AddCategoryActivityTest.addList(lists, "Chores");

        // Notifications allowed (the settings show their rows then); the host opens the widget's settings; the user taps its List row.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        CategoryWidgetSettingActivity setting = Robolectric.buildActivity(CategoryWidgetSettingActivity.class,
                new Intent(app, CategoryWidgetSettingActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 96)).setup().get();
        ShadowLooper.idleMainLooper();
        ListScreens.find(setting, "");
        View row = setting.findViewById(R.id.theme_settings_category_select_container);
        assertTrue("the List row is shown", row.isShown());
        row.performClick();
        WidgetCategoryListActivity picker = Robolectric.buildActivity(WidgetCategoryListActivity.class, ListScreens.startedForResult(setting, WidgetCategoryListActivity.class)).setup().get();
        RecyclerView list = picker.listFragment.recyclerView2;
        Rect shownArea = new Rect();
        for (String name : new String[] {"All", "Groceries", "Chores"}) {
            for (int i = 0; i < 50 && ListScreens.find(picker, name) == null; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
            View shown = ListScreens.find(list, name);
            assertTrue(name + " is shown", shown != null && shown.isShown());
            assertTrue("the list shows a part of the screen", list.getGlobalVisibleRect(shownArea));
            Rect at = new Rect();
            shown.getGlobalVisibleRect(at);
            assertTrue(name + " at " + at + " lies within the list's " + shownArea, shownArea.contains(at) && at.height() == shown.getHeight());
        }
        // The title bar is at the top, and no empty button or check box is shown outside the list.
        View title = ListScreens.find(picker, "Choose a list");
        Rect titleAt = new Rect();
        assertTrue("the title is shown", title != null && title.isShown() && title.getGlobalVisibleRect(titleAt));
        list.getGlobalVisibleRect(shownArea);
        assertTrue("the title " + titleAt + " lies above the list " + shownArea, titleAt.bottom <= shownArea.top);
        assertEquals("shown empty buttons", new ArrayList<View>(), shownEmptyButtons(picker.getWindow().getDecorView(), list, new ArrayList<>()));
    }

    private static List<View> shownEmptyButtons(View view, View skip, List<View> found) {
        if (view instanceof Button && view.isShown() && ((Button) view).getText().length() == 0) found.add(view);
        for (int i = 0; view != skip && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) shownEmptyButtons(((ViewGroup) view).getChildAt(i), skip, found);
        return found;
    }
}
