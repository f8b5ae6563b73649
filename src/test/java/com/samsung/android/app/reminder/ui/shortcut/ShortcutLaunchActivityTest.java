package com.samsung.android.app.reminder.ui.shortcut;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.samsung.android.app.reminder.model.type.AlarmTime;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import com.samsung.android.app.reminder.ui.list.main.MainListActivity;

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
        // due today at 23:59, local time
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
}
