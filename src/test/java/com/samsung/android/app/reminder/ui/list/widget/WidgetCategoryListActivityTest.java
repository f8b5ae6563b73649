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
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.remote.widget.CategoryWidgetSettingActivity;
import com.samsung.android.app.reminder.remote.widget.ListColourWidgetTest;
import com.samsung.android.app.reminder.remote.widget.ReminderWidgetProvider;
import com.samsung.android.app.reminder.remote.widget.WidgetHost;
import com.samsung.android.app.reminder.remote.widget.WidgetSettingActivity;
import com.samsung.android.app.reminder.ui.list.category.setting.CategoryActivity;
import com.samsung.android.app.reminder.ui.list.category.setting.add.AddCategoryActivityTest;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import com.samsung.android.app.reminder.ui.settings.SettingsScreens;
import androidx.recyclerview.widget.RecyclerView;
import com.samsung.android.app.reminder.model.type.AlarmTime;
import com.samsung.android.app.reminder.model.type.Contents;
import com.samsung.android.app.reminder.model.type.Dates;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.model.type.SpaceCategory;
import com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest;
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder;
import app.group.GroupInfo;
import repository.ReminderRepository;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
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
    @Config(qualifiers = "w360dp-h780dp-xxhdpi") // a 1080x2340 phone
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
        ListScreens.fingerTap(setting, row);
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
        SettingsScreens.assertNoBlankBars(picker); // no empty bottom bar either
    }

    /** Two made lists with a reminder each; a placed home widget's settings > List > Chores > Done: its preview and the placed widget draw Chores' reminder only. */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi") // a 1080x2340 phone
    public void widgetSetToAMadeListDrawsThatListsRemindersOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CategoryActivity lists = ListScreens.openFromList(app, "Manage lists", CategoryActivity.class);
        AddCategoryActivityTest.addList(lists, "Groceries");
        AddCategoryActivityTest.addList(lists, "Chores");
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        save(app, "Buy milk", "Groceries");
        save(app, "Sweep", "Chores");
        WidgetHost.startGlance(ReminderWidgetProvider.class);
        WidgetHost.place(ReminderWidgetProvider.class, 9144, 1);
        WidgetSettingActivity setting = Robolectric.buildActivity(WidgetSettingActivity.class,
                new Intent(app, WidgetSettingActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 9144)).setup().get();
        ShadowLooper.idleMainLooper();
        ListScreens.fingerTap(setting, setting.findViewById(R.id.theme_settings_category_select_container));
        Intent pick = ListScreens.startedForResult(setting, WidgetCategoryListActivity.class);
        WidgetCategoryListActivity picker = Robolectric.buildActivity(WidgetCategoryListActivity.class, pick).setup().get();
        for (int i = 0; i < 50 && ListScreens.find(picker, "Chores") == null; i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(); }
        View chores = ListScreens.find(picker, "Chores");
        while (!chores.isClickable()) chores = (View) chores.getParent();
        ListScreens.fingerTap(picker, chores);
        assertTrue("the picker closes", picker.isFinishing());
        shadowOf(setting).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        View preview = setting.findViewById(R.id.appwidget_preview);
        Canvas screen = new Canvas(Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 50 && !(drawn(preview, "Sweep") && ListScreens.find(preview, "Buy milk") == null); i++) {
            Thread.sleep(100);
            WidgetHost.wakeCompose();
            ShadowLooper.idleMainLooper();
            ListScreens.find(setting, "");
            setting.getWindow().getDecorView().draw(screen); // the preview lays out its rows as it draws
        }
        assertTrue("the preview draws Chores' reminder only", drawn(preview, "Sweep") && ListScreens.find(preview, "Buy milk") == null);
        ListScreens.fingerTap(setting, setting.findViewById(R.id.action_menu_done));
        assertTrue("the placed widget draws Chores' reminder", WidgetHost.drawsAll(9144, "Sweep"));
        // The widget drew All's reminders when it was placed; Done's update is composed on the main thread's Compose
        // dispatcher (woken as the preview's is) and lands on the host a little later.
        for (int i = 0; i < 50 && ListScreens.find(shadowOf(AppWidgetManager.getInstance(app)).getViewFor(9144), "Buy milk") != null; i++) {
            WidgetHost.wakeCompose();
            WidgetHost.drawsAll(9144, "Sweep");
        }
        assertEquals("the placed widget draws no Groceries' reminder", null, ListScreens.find(shadowOf(AppWidgetManager.getInstance(app)).getViewFor(9144), "Buy milk"));
        WidgetHost.settle();
    }

    /**
     * Reminders with and without a date, none pinned: the widget's settings > List names the list of those
     * without a date (category 5, which counts and shows them) No date and counts them; tapped, the placed widget draws
     * them under that name. Drawn to target/widget-no-date-*.png.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi") // a 1080x2340 phone
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void noDateListCountsAndDrawsTheRemindersWithoutADate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AddCategoryActivityTest.addList(ListScreens.openFromList(app, "Manage lists", CategoryActivity.class), "Chores");
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        save(app, "Sweep", "Chores");
        save(app, "Water plants", "Chores");
        Reminder allDay = new Reminder();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        allDay.setDates(new Dates(-1, allDay.getUuid(), tomorrow.get(Calendar.DAY_OF_MONTH), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.YEAR)));
        save(app, allDay, "Pay rent", "Chores");
        Reminder timed = new Reminder();
        timed.setAlarmTime(new AlarmTime(timed.getUuid(), System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1)));
        save(app, timed, "Call mum", "Chores");
        WidgetHost.startGlance(ReminderWidgetProvider.class);
        WidgetHost.place(ReminderWidgetProvider.class, 9145, 1);
        WidgetSettingActivity setting = Robolectric.buildActivity(WidgetSettingActivity.class,
                new Intent(app, WidgetSettingActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 9145)).setup().get();
        ShadowLooper.idleMainLooper();
        ListScreens.fingerTap(setting, setting.findViewById(R.id.theme_settings_category_select_container));
        Intent pick = ListScreens.startedForResult(setting, WidgetCategoryListActivity.class);
        WidgetCategoryListActivity picker = Robolectric.buildActivity(WidgetCategoryListActivity.class, pick).setup().get();
        View noDate = null;
        for (int i = 0; i < 50 && (noDate == null || ListScreens.find(noDate, "2") == null); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            for (noDate = ListScreens.find(picker, "No date"); noDate != null && !noDate.isClickable(); ) noDate = (View) noDate.getParent();
        }
        AddCategoryActivityTest.drawWindow(picker, "target/widget-no-date-picker.png");
        assertNotNull("the No date row counts the 2 reminders without a date", noDate == null ? null : ListScreens.find(noDate, "2"));
        ListScreens.fingerTap(picker, noDate);
        shadowOf(setting).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ListScreens.fingerTap(setting, setting.findViewById(R.id.action_menu_done));
        // Done's update is composed on the Compose dispatcher (woken while waiting) and replaces All's reminders.
        for (int i = 0; i < 200 && !WidgetHost.drawsAll(9145, "Reminders: No date", "Sweep", "Water plants"); i++) {
            WidgetHost.wakeCompose();
        }
        View widget = laidOut(9145);
        Bitmap shot = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
        widget.draw(new Canvas(shot));
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("target/widget-no-date-widget.png")) { shot.compress(Bitmap.CompressFormat.PNG, 100, out); }
        assertTrue("the widget draws the reminders without a date under that name", WidgetHost.drawsAll(9145, "Reminders: No date", "Sweep", "Water plants"));
        WidgetHost.settle();
    }

    /** Whether the view shows this text with a nonzero size. */
    private static boolean drawn(View root, String text) {
        View shown = ListScreens.find(root, text);
        return shown != null && shown.isShown() && shown.getWidth() > 0 && shown.getHeight() > 0;
    }

    private static void save(Application app, String title, String list) throws Exception {
        save(app, new Reminder(), title, list);
    }

    /** Saves the reminder (with its date or time, if set) in the list so named as the add screen stores one: the typed text in a contents row of type TEXT. */
    private static void save(Application app, Reminder reminder, String title, String list) throws Exception {
        reminder.setTitle(title);
        reminder.setSpaceId(ListColourWidgetTest.spaceId(app, list));
        reminder.setContents(new Contents(reminder.getUuid(), Contents.ContentsType.TEXT));
        reminder.getContents().get(0).setText(title);
        ((ReminderRepository) RepositoryHolder.INSTANCE.getReminderRepository()).addReminder(app, reminder, null, null);
        AlarmReceiverTest.await(() -> AlarmReceiverTest.itemStatus(app, reminder.getUuid()) >= 0);
    }

    private static List<View> shownEmptyButtons(View view, View skip, List<View> found) {
        if (view instanceof Button && view.isShown() && ((Button) view).getText().length() == 0) found.add(view);
        for (int i = 0; view != skip && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) shownEmptyButtons(((ViewGroup) view).getChildAt(i), skip, found);
        return found;
    }

    /** The placed widget's view laid out at 1000x1000 px, its list's rows with it. */
    private static View laidOut(int widgetId) {
        View widget = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(widgetId);
        widget.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        widget.layout(0, 0, 1000, 1000);
        return widget;
    }
}
