package com.samsung.android.app.reminder.data.eventreceiver;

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
public class ProviderActionReceiverTest {

    @Test
    public void completeReminderActionCompletesTheReminder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Reminder reminder = new Reminder();
        reminder.setTitle("Return books");
        addDueReminder(context, reminder);

        context.sendBroadcast(new Intent("com.samsung.android.app.reminder.action.CompleteReminder")
                .setPackage(context.getPackageName()).putExtra("uuid", reminder.getUuid()));
        await(() -> itemStatus(context, reminder.getUuid()) == Reminder.STATUS_COMPLETED);

        assertEquals(Reminder.STATUS_COMPLETED, itemStatus(context, reminder.getUuid()));
    }
}
