/*
 * Carries sync data into a reminder callback. It captures a context, a server reminder model and a
 * source reminder when built, and when onReminder delivers a reminder it passes all four to
 * SyncDBManager.cancelStaleAlarm.
 */
package syncadapter;

import android.content.Context;

import com.samsung.android.app.reminder.data.sync.core.adapter.SyncDBManager;
import com.samsung.android.app.reminder.data.sync.core.model.ServerReminderModel;
import com.samsung.android.app.reminder.model.repository.ReminderCallback;
import com.samsung.android.app.reminder.model.type.Reminder;

public final class ReminderSyncCallback implements ReminderCallback {

    public final ServerReminderModel serverReminderModel;

    public final Context context;

    public final Reminder sourceReminder;

    public ReminderSyncCallback(Context context, ServerReminderModel serverReminderModel, Reminder reminder) {
        this.sourceReminder = reminder;
        this.serverReminderModel = serverReminderModel;
        this.context = context;
    }

    @Override // com.samsung.android.app.reminder.model.repository.ReminderCallback
    public final void onReminder(Reminder reminder) {
        // The argument order differs from the constructor's: the source reminder comes first, then
        // the model and context, and the delivered reminder comes last.
        SyncDBManager.cancelStaleAlarm(this.sourceReminder, this.serverReminderModel, this.context, reminder);
    }
}
