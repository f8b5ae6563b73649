/*
 * A final subclass of AlarmOccasion whose constructor forwards all sixteen arguments, in order, to
 * the superclass constructor.
 */
package app.reminder.attachment;

import com.samsung.android.app.reminder.model.type.AlarmOccasion;

public final class OccasionAlarm extends AlarmOccasion {
    public OccasionAlarm(int id, String name, int category, int status, String description, int repeatDays, int hour, int minute, int second, int flags, String cId, String uuid, String memo, String owner, long startTime, long endTime) {
        super(id, name, category, status, description, repeatDays, hour, minute, second, flags, cId, uuid, memo, owner, startTime, endTime);
    }
}
