/*
 * Describes a reminder operation as a mutable RequestState: the reminder, a dirty flag, its
 * RequestType and the callback to notify.
 */
package app.alarm;

import com.samsung.android.app.reminder.model.repository.DataCallback;
import com.samsung.android.app.reminder.model.repository.ReminderCallback;
import com.samsung.android.app.reminder.model.type.Reminder;

public final class ReminderRequest implements RequestState {
    public boolean dirty;
    public Reminder reminder;
    public DataCallback.RequestType requestType;
    public ReminderCallback repository;
}
