package com.samsung.android.app.reminder.ui.list.main;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.itemStatus;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.find;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.save;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.model.type.Reminder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CompleteReminderTest {

    /** Taps the round checkbox of the row that shows this title. */
    static void tapCheckbox(Activity activity, String title) throws Exception {
        await(() -> find(activity, title) != null);
        View row = find(activity, title);
        while (row.findViewById(R.id.list_checkbox_select) == null) row = (View) row.getParent();
        row.findViewById(R.id.list_checkbox_select).performClick();
    }

    /** Lets the row's completion animation run (frames advance the main looper's clock). */
    static void awaitStatus(Application app, String uuid, int status) throws Exception {
        for (int i = 0; i < 100 && itemStatus(app, uuid) != status; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(status, itemStatus(app, uuid));
    }

    @Test
    public void listCheckboxCompletesTheReminderAndTheCompletedListRestoresIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ListScreens.onboarded(app);
        Reminder reminder = save(app, "Pay rent", "LOCAL_SPACE");

        Activity main = Robolectric.buildActivity(MainListActivity.class).setup().get();
        tapCheckbox(main, "Pay rent");
        awaitStatus(app, reminder.getUuid(), Reminder.STATUS_COMPLETED);

        // the main list's "Completed" category (condition 6)
        Intent completed = new Intent(app, CategoryMainListActivity.class)
                .setAction("com.samsung.android.app.reminder.action.CATEGORY_LIST").putExtra("conditionType", 6);
        Activity list = Robolectric.buildActivity(CategoryMainListActivity.class, completed).setup().get();
        tapCheckbox(list, "Pay rent");
        awaitStatus(app, reminder.getUuid(), Reminder.STATUS_UNREAD);
    }

    @Test
    public void deleteCompletedRemovesTheHiddenCompletedReminders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ListScreens.onboarded(app);
        Reminder done = save(app, "Water plants", "LOCAL_SPACE");
        Reminder open = save(app, "Call mom", "LOCAL_SPACE");

        Activity main = Robolectric.buildActivity(MainListActivity.class).setup().get();
        tapCheckbox(main, "Water plants");
        awaitStatus(app, done.getUuid(), Reminder.STATUS_COMPLETED);
        ListScreens.tapMenu(main, "Delete completed");
        await(() -> itemStatus(app, done.getUuid()) == -1);
        assertEquals(-1, itemStatus(app, done.getUuid()));
        assertEquals(Reminder.STATUS_UNREAD, itemStatus(app, open.getUuid()));
    }
}
