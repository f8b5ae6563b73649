package com.samsung.android.app.reminder.ui.shortcut;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import android.view.View;

import com.samsung.android.app.reminder.R;

import com.samsung.android.app.reminder.model.type.AlarmTime;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import com.samsung.android.app.reminder.ui.list.main.MainListActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import repositories.RepositoryProvider;
import repository.ReminderRepository;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShortcutLaunchActivityTest {

    private static final String TODAY = "com.samsung.android.app.reminder.SHORTCUT_TODAY_REMINDER";

    @Test
    public void todayShortcutFromTheLauncherOpensTheMainList() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ListScreens.onboarded(RuntimeEnvironment.getApplication());
        Reminder today = new Reminder();
        today.setTitle("Call mom");
        today.setSpaceId("LOCAL_SPACE");
        // due today at 23:59, local time, on a day that does not end while the test runs
        AlarmReceiverTest.awayFromMidnight();
        java.util.Calendar due = java.util.Calendar.getInstance();
        due.set(java.util.Calendar.HOUR_OF_DAY, 23);
        due.set(java.util.Calendar.MINUTE, 59);
        today.setAlarmTime(new AlarmTime(today.getUuid(), due.getTimeInMillis()));
        ((ReminderRepository) RepositoryProvider.getReminderRepository(context)).addReminder(context, today, null, null);
        await(() -> AlarmReceiverTest.itemStatus(context, today.getUuid()) >= 0);
        Intent shortcut = new Intent(TODAY).setPackage(context.getPackageName());
        // The launcher reaches the trampoline through the manifest's intent filter.
        ResolveInfo found = context.getPackageManager().resolveActivity(shortcut, 0);
        assertEquals(ShortcutLaunchActivity.class.getName(), found.activityInfo.name);

        ShortcutLaunchActivity activity = Robolectric.buildActivity(ShortcutLaunchActivity.class,
                shortcut.setClassName(context, found.activityInfo.name)).setup().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(TODAY, next.getAction());
        assertTrue("the trampoline closes itself", activity.isFinishing());

        // the main list it opens lists today's reminders
        MainListActivity main = Robolectric.buildActivity(MainListActivity.class, next).setup().get();
        await(() -> ListScreens.find(main, "Call mom") != null);
        assertTrue(ListScreens.find(main, "Call mom").isShown());
    }

    /** A launcher reads MainListActivity's android.app.shortcuts xml: New reminder, Today and Search, each opening its screen. */
    @Test
    public void launcherShortcutsOpenAddTodayAndSearch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ListScreens.onboarded(RuntimeEnvironment.getApplication());
        PackageManager pm = context.getPackageManager();
        int xml = pm.getActivityInfo(new ComponentName(context, MainListActivity.class), PackageManager.GET_META_DATA).metaData.getInt("android.app.shortcuts");
        Resources res = pm.getResourcesForApplication(context.getPackageName());
        List<String> labels = new ArrayList<>();
        List<Intent> intents = new ArrayList<>();
        try (XmlResourceParser parser = res.getXml(xml)) {
            for (int event; (event = parser.next()) != XmlResourceParser.END_DOCUMENT; ) {
                if (event != XmlResourceParser.START_TAG) continue;
                if ("shortcut".equals(parser.getName())) {
                    labels.add(res.getString(parser.getAttributeResourceValue(ANDROID, "shortcutShortLabel", 0))
                            + "/" + res.getString(parser.getAttributeResourceValue(ANDROID, "shortcutLongLabel", 0)));
                } else if ("intent".equals(parser.getName())) {
                    intents.add(Intent.parseIntent(res, parser, Xml.asAttributeSet(parser)));
                }
            }
        }
        assertEquals(Arrays.asList("New reminder/Write a reminder", "Today/Today's reminders", "Search/Search reminders"), labels);
        // each intent opens its screen through the trampoline: the add screen's title, the list titled Today, the search field
        String[] screens = {"AddActivity", "MainListActivity", "SearchListActivity"};
        String[] shows = {"Add reminder", "Today", "Search your reminders"};
        int[] field = {R.id.my_edit_text, R.id.toolbar, R.id.search_view_sl_custom};
        for (int i = 0; i < 3; i++) {
            assertEquals(ShortcutLaunchActivity.class.getName(), intents.get(i).getComponent().getClassName());
            ShortcutLaunchActivity trampoline = Robolectric.buildActivity(ShortcutLaunchActivity.class, intents.get(i)).setup().get();
            Intent next = shadowOf(trampoline).getNextStartedActivity();
            assertEquals(screens[i], next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            for (int t = 0; t < 10; t++) { Thread.sleep(50); org.robolectric.shadows.ShadowLooper.idleMainLooper(); }
            View text = ListScreens.find(screen, shows[i]); // lays the window out at 1080x2340
            View view = screen.findViewById(field[i]);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            assertTrue(labels.get(i) + " shows " + shows[i], text != null && text.isShown());
            assertTrue(labels.get(i) + " lays out its field inside the window", view.isShown() && view.getHeight() > 0 && at[1] >= 0 && at[1] + view.getHeight() <= 2340);
        }
    }

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
}
