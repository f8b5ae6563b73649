/*
 * Handles the success callback of an asynchronous reminder creation: it logs, records the save
 * through ReminderToaster, builds a result string from the stored reminder and extras, and hands
 * that string to the caller's callback.
 */
package app.reminder.create;

import helper.ReminderHelper;
import android.content.Context;
import android.os.Bundle;
import app.analytics.ReminderToaster;
import app.log3.WelnetixUtils;
import com.samsung.android.app.reminder.model.repository.ReminderCallback;
import com.samsung.android.app.reminder.model.type.Reminder;

public final class CreateReminderCallback implements ReminderCallback {
    public final Reminder reminder;
    public final Bundle extras;
    public final Context context;
    public final callbacks.ReminderCallback callback;

    public CreateReminderCallback(Reminder reminder, Bundle extras, CreateReminderHandler handler, Context context, callbacks.ReminderCallback callback) {
        this.reminder = reminder;
        this.extras = extras;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onReminder(Reminder reminder) {
        WelnetixUtils.logInfo("[CREATE REMINDER ASYNC] Reminder successfully created");
        // The reminder captured at construction is the one reported, not the one passed to
        // onReminder.
        Reminder finalReminder = this.reminder;
        ReminderToaster.logSave(
                2131953215,
                finalReminder,
                null,
                true,
                null,
                false,
                false,
                0,
                "9",
                null
        );
        Bundle bundle = this.extras;
        // A missing SaveErrorReason reads as 0, and extras must be non-null because getInt is
        // called on it directly.
        int reason = bundle.getInt("SaveErrorReason", 0);
        String message;
        // Only a negative reason replaces the success text: -2 gives "-2", while 0 or 5 give
        // "added successfully".
        if (reason < 0) {
            message = String.valueOf(reason);
        } else {
            message = "added successfully";
        }
        String result = ReminderHelper.buildSuccessResult(context, finalReminder, bundle, message, false);
        callback.onResult(result);
        WelnetixUtils.logDebugIfEnabled("[CREATE REMINDER ASYNC] Result: ".concat(result));
    }
}
