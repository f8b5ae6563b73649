package com.samsung.android.app.reminder.data.eventreceiver;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.itemStatus;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.provider.CallLog;
import android.telephony.TelephonyManager;

import com.samsung.android.app.reminder.model.type.CardData;
import com.samsung.android.app.reminder.model.type.Reminder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;

import java.util.Arrays;

import repositories.RepositoryProvider;
import repository.ReminderRepository;

@RunWith(RobolectricTestRunner.class)
public class CallReceiverTest {

    @Test
    public void anOutgoingCallToTheNumberCompletesTheCallReminder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG);
        Reminder reminder = new Reminder();
        reminder.setTitle("Call mum");
        // app card type 4: a "call" card whose data3 is the number to call
        reminder.setCardData(new CardData(0, reminder.getUuid(), 4, "Mum", null, "tel:5550100", null));
        ((ReminderRepository) RepositoryProvider.getReminderRepository(app)).addReminder(app, reminder, null, null);
        await(() -> itemStatus(app, reminder.getUuid()) >= 0);
        int before = itemStatus(app, reminder.getUuid());

        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).setPackage(app.getPackageName())
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_OFFHOOK));
        await(() -> !shadowOf(app.getContentResolver()).getContentObservers(CallLog.Calls.CONTENT_URI).isEmpty());

        // The call ends: the phone writes an outgoing call (type 2) to the number into its call log.
        RoboCursor calls = new RoboCursor();
        calls.setColumnNames(Arrays.asList("date", "type", "number"));
        calls.setResults(new Object[][] {{System.currentTimeMillis(), 2, "555-0100"}});
        shadowOf(app.getContentResolver()).setCursor(CallLog.Calls.CONTENT_URI.buildUpon().appendQueryParameter("limit", "1").build(), calls);
        app.getContentResolver().notifyChange(CallLog.Calls.CONTENT_URI, null);
        await(() -> itemStatus(app, reminder.getUuid()) != before);

        assertEquals(Reminder.STATUS_COMPLETED, itemStatus(app, reminder.getUuid()));
    }
}
