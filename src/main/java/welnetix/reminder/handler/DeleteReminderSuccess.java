package welnetix.reminder.handler;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.app.reminder.model.repository.ListenerMarker;
import com.samsung.android.app.reminder.model.repository.ReminderListCallback;
import com.samsung.android.app.reminder.model.repository.ReminderRepositoryUtils;
import com.samsung.android.app.reminder.model.type.Reminder;

import app.log3.WelnetixUtils;
import output.OutputUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

/**
 * Deletes the reminders that were found, reports success to Welnetix and then broadcasts the
 * requested UUIDs inside the reminder package.
 */
public final class DeleteReminderSuccess implements ReminderListCallback {
    public final List uuids;
    public final ListenerMarker repository;
    public final callbacks.ReminderCallback callback;
    public final Context context;

    public DeleteReminderSuccess(List list, ListenerMarker repository, callbacks.ReminderCallback reminderCallback, DeleteReminderHandler repositoryContext, Context context) {
        this.uuids = list;
        this.repository = repository;
        this.callback = reminderCallback;
        this.context = context;
    }

    @Override
    public void onSuccess(List list) {
        List<Reminder> matchingReminders = list;
        // The count reported is the size of the list that was found, not the number of requested
        // UUIDs, so the two can differ.
        int size = matchingReminders.size();
        WelnetixUtils.logInfo("[DELETE REMINDER HANDLER] " + size + " of target Ids exist");
        // The repository removes by uuid; the HashSet drops duplicates before they are removed.
        HashSet<String> reminderUuids = new HashSet<>();
        for (Reminder reminder : matchingReminders) {
            reminderUuids.add(reminder.getUuid());
        }
        ReminderRepositoryUtils.removeReminders(this.repository, reminderUuids);
        String successResult = OutputUtils.buildSuccessResult(size);
        WelnetixUtils.logDebugIfEnabled("[DELETE REMINDER HANDLER] Result: " + successResult);
        this.callback.onResult(successResult);
        // The broadcast extra must be an ArrayList, so the UUID list is copied into one.
        ArrayList arrayList = new ArrayList((Collection) this.uuids);
        Intent intent = new Intent("com.samsung.android.app.reminder.action.deleteReminderViaWelnetix");
        // Restricting the broadcast to the reminder package keeps other apps from receiving the
        // UUIDs.
        intent.setPackage("com.samsung.android.app.reminder");
        intent.putStringArrayListExtra("uuidList", arrayList);
        Context context = this.context;
        context.sendBroadcast(intent);
    }
}
