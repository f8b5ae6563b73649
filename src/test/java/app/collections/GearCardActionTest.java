package app.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GearCardActionTest {

    /** A tap on a reminder card of a Tizen watch (GearManager's GEAR_DATA_RECEIVED): the phone opens that reminder and acks the watch. */
    @Test
    public void aDetailCardTapOnTheWatchOpensTheReminderOnThePhone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.samsung.android.app.reminder.GEAR_DATA_RECEIVED").setPackage(app.getPackageName())
                .putExtra("received_data", "{\"msgId\":\"reminder-detailaction-ind\",\"detail_intent\":\"tizen-uuid-7\"}"));
        ShadowLooper.idleMainLooper();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started", started);
        String popover = started.getStringExtra("popover_intent");
        Intent detail = popover != null ? Intent.parseUri(popover, Intent.URI_INTENT_SCHEME) : started;
        assertEquals("com.samsung.android.app.reminder.ui.detail.view.DetailActivity", detail.getComponent().getClassName());
        assertEquals("tizen-uuid-7", detail.getStringExtra("uuid"));
        assertNotNull(app.getPackageManager().resolveActivity(detail, 0));
        Intent ack = null;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.samsung.android.app.reminder.CARD_ACTION_ACK".equals(sent.getAction())) ack = sent;
        }
        assertNotNull("no ack to the watch", ack);
        assertEquals("reminder-detailaction-ack", new JSONObject(ack.getStringExtra("rep_data")).getString("msgId"));
    }
}
