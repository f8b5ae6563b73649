/*
 * Holds the result for a single reminder; it starts not dirty, with no callback and with request
 * type LOCAL until the caller overwrites these fields.
 */
package app.alarm;

import com.samsung.android.app.reminder.model.repository.DataCallback;
import com.samsung.android.app.reminder.model.repository.ReminderCallback;
import com.samsung.android.app.reminder.model.type.Reminder;

public final class ReminderResult implements RepositoryResult {
    public boolean dirty = false;
    public Reminder reminder;
    public DataCallback.RequestType requestType;
    public ReminderCallback repository = null;

    public ReminderResult() {
        this.requestType = DataCallback.RequestType.LOCAL;
    }
}
