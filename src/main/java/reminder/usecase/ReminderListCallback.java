package reminder.usecase;

import android.content.Context;

import app.log2.Logger2;
import com.samsung.android.app.reminder.model.repository.ListenerMarker;
import com.samsung.android.app.reminder.model.type.Reminder;

import repository.ReminderRepository;

/**
 * The add screen's save use case (logged as "SaveReminderUseCase"). The presenter builds it with
 * its context, the reminder repository and the screen's save handler; AddViewImpl.saveReminder,
 * SpaceCategoryCallback and SaveFailureCallback hand it the prepared reminder. The reminder is
 * written the way quick add writes one (addReminderForGroupType: group type 1 goes out as a
 * group-share request, everything else as a local one), and the handler hears the outcome.
 */
public final class ReminderListCallback {
    public final Context context;
    public final ListenerMarker repository;
    public final SaveCallback callback;

    public ReminderListCallback(Context context, ListenerMarker repository, SaveCallback callback) {
        this.context = context;
        this.repository = repository;
        this.callback = callback;
    }

    /**
     * categoryChanged is true when the reminder is a converted copy with a new uuid (its group
     * type or space changed); the handler then removes the record it replaces once the copy is
     * stored, as moving reminders between groups does.
     */
    public final void saveReminder(Reminder reminder, boolean categoryChanged) {
        if (reminder == null) {
            Logger2.logError("SaveReminderUseCase", "saveReminder reminder is null");
            return;
        }
        Logger2.logInfo("SaveReminderUseCase", "saveReminder " + reminder.getUuid() + " " + categoryChanged);
        SaveCallback saveCallback = this.callback;
        ((ReminderRepository) this.repository).addReminderForGroupType(
                this.context,
                reminder,
                false,
                saved -> {
                    if (saveCallback != null) {
                        saveCallback.onSaved(saved != null ? saved : reminder, categoryChanged);
                    }
                },
                () -> {
                    Logger2.logError("SaveReminderUseCase", "saveReminder failed " + reminder.getUuid());
                    if (saveCallback != null) {
                        saveCallback.onSaveFailed(reminder);
                    }
                },
                false);
    }

    /** What the screen hears about a save it asked for. */
    public interface SaveCallback {
        void onSaved(Reminder reminder, boolean categoryChanged);

        void onSaveFailed(Reminder reminder);
    }
}
