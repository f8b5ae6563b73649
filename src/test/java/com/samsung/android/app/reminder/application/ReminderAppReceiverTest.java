package com.samsung.android.app.reminder.application;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.addDueReminder;
import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.itemStatus;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.start.ShadowDropBoxManagerUniqueTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@Config(shadows = ShadowDropBoxManagerUniqueTime.class)
@RunWith(RobolectricTestRunner.class)
public class ReminderAppReceiverTest {

    @Test
    public void readAllFromTheMainListMarksUnreadRemindersRead() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Reminder reminder = new Reminder();
        reminder.setTitle("Book flights");
        addDueReminder(context, reminder);
        assertEquals(Reminder.STATUS_UNREAD, itemStatus(context, reminder.getUuid()));

        // as MainListPresenter sends it once every reminder was seen
        context.sendBroadcast(new Intent("com.samsung.android.app.reminder.action.READ_ALL")
                .setClassName(context, ReminderAppReceiver.class.getName()).putExtra("allSpace", true));
        await(() -> itemStatus(context, reminder.getUuid()) == Reminder.STATUS_READ);

        assertEquals(Reminder.STATUS_READ, itemStatus(context, reminder.getUuid()));
    }
}
