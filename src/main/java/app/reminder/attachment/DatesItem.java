/*
 * A final subclass of Dates whose constructor only forwards its nine arguments to the superclass.
 */
package app.reminder.attachment;

import com.samsung.android.app.reminder.model.type.Dates;

public final class DatesItem extends Dates {
    public DatesItem(int id, String uuid, long startTime, long endTime, boolean allDay, long createdTime, long modifiedTime, String timeZone, String recurrence) {
        super(id, uuid, startTime, endTime, allDay, createdTime, modifiedTime, timeZone, recurrence);
    }
}
