/*
 * When called back, logs that fetching the space category failed. It then still saves the held
 * reminder through the owner, passing false.
 */
package reminder.usecase;

import app.log2.Logger2;

import com.samsung.android.app.reminder.model.repository.ActionCallback;
import com.samsung.android.app.reminder.model.type.Reminder;

public final class SaveFailureCallback implements ActionCallback {
    public final ReminderListCallback owner;
    public final Reminder reminder;

    public SaveFailureCallback(ReminderListCallback drawerFragment, Reminder reminder) {
        this.owner = drawerFragment;
        this.reminder = reminder;
    }

    @Override
    public final void onComplete() {
        Logger2.logError("SaveReminderUseCase", "changeCategoryAndSaveReminder getSpaceCategory fail");
        // The reminder is saved unchanged and keeps whatever group and space fields it already
        // had.
        this.owner.saveReminder(this.reminder, false);
    }
}
