/*
 * A final subclass of AlarmTime whose constructor only passes its nine arguments to the
 * superclass.
 */
package app.reminder.attachment;

import com.samsung.android.app.reminder.model.type.AlarmTime;

public final class TimeAlarm extends AlarmTime {
    public TimeAlarm(int id, String name, int category, int status, long timeMillis, int repeatDays, int snooze, String cId, String uuid) {
        super(id, name, category, status, timeMillis, repeatDays, snooze, cId, uuid);
    }
}
