package com.samsung.android.app.reminder.gear.tizen.data.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.samsung.android.app.reminder.model.type.AlarmTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GearReminderBundleTest {

    /** Event type 7 is a time alarm with a repeat rule, as toJSON sends it to a newer watch and the watch sends it back. */
    @Test
    public void aRepeatingTimeAlarmFromTheWatchKeepsItsAlarm() throws Exception {
        long alarm = 1_900_000_020_000L;
        GearReminderBundle bundle = new GearReminderBundle(RuntimeEnvironment.getApplication(), 0);
        bundle.fromJSON("{\"msgId\":\"reminder-gear-update-ind\",\"list\":[{\"uuid\":\"watch-uuid-7\",\"is_deleted\":false,"
                + "\"item_status\":0,\"created_time\":1899990000000,\"modified_time\":1899990000000,\"event_type\":7,"
                + "\"event_status\":0,\"item_color\":\"FFFAFAFA\",\"attached\":0,\"title\":\"Water the plants\","
                + "\"alarm_items\":{\"gear_alarm_id\":1,\"repeat_type\":5,\"time_to_alarm\":" + alarm
                + ",\"rrule\":\"FREQ=DAILY;INTERVAL=1\"}}]}");

        AlarmTime alarmTime = bundle.getReminder("watch-uuid-7").getReminder().getAlarmTime();
        assertNotNull("the watch's alarm was dropped", alarmTime);
        assertEquals(alarm, alarmTime.getRemindTime());
    }
}
