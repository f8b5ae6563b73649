package app.push2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.job.JobScheduler;
import android.database.Cursor;

import com.google.firebase.messaging.RemoteMessage;
import com.samsung.android.app.reminder.data.sync.receiver.ReminderSmpFcmService;
import com.samsung.android.sdk.smp.task.STask$CommonAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.storage.MarketingDatabase;
import push.smp.PushStorage;

@RunWith(RobolectricTestRunner.class)
public class SmpMessagingServiceTest {

    @Test
    public void smpMarketingPushIsAcknowledgedButNotStoredForDisplay() {
        Application app = RuntimeEnvironment.getApplication();
        // The push client registered with FCM.
        PushStorage.getInstance(app).putString("ptype", "fcm");

        ReminderSmpFcmService service = Robolectric.buildService(ReminderSmpFcmService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("reminder@fcm")
                .addData("smp-requestID", "smp-a1b2-1700")
                .addData("ppmt", "{\"type\":\"marketing\",\"mid\":\"m1\",\"userdata\":\"{}\"}").build());

        MarketingDatabase db = MarketingDatabase.open(app);
        // The app turns marketing display off: the message is not stored.
        assertFalse(db.isMarketingExists("m1"));
        // The SMP request is acknowledged: the ack is saved and its sending queued.
        try (Cursor ack = db.database.query("ack", new String[] {"type"}, "rid = ?",
                new String[] {"smp-a1b2-1700"}, null, null, null)) {
            assertTrue(ack.moveToFirst());
            assertEquals("fcm", ack.getString(0));
        }
        db.close();
        assertEquals("SEND_ACK", app.getSystemService(JobScheduler.class)
                .getPendingJob(STask$CommonAction.SEND_ACK.id()).getExtras().getString("smp_task_action"));
    }
}
