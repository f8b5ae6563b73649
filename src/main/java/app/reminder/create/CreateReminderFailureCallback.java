/*
 * On a failed create or edit, reads the save error reason from the extras through OutputUtils,
 * wraps it with ReminderHelper.buildErrorResult and passes the string to the caller's callback,
 * logging before and after.
 */
package app.reminder.create;

import helper.ReminderHelper;
import android.os.Bundle;
import app.log3.WelnetixUtils;
import com.samsung.android.app.reminder.model.repository.ActionCallback;
import output.OutputUtils;
import callbacks.ReminderCallback;

public final class CreateReminderFailureCallback implements ActionCallback {
    public final Bundle extras;
    public final ReminderCallback callback;

    public CreateReminderFailureCallback(CreateReminderHandler handler, Bundle extras, ReminderCallback callback) {
        this.extras = extras;
        this.callback = callback;
    }

    @Override
    public final void onComplete() {
        WelnetixUtils.logError("[CREATE/EDIT REMINDER HANDLER] Creating Reminder failed");
        Bundle bundle = this.extras;
        // The Bundle given at construction is read only when onComplete runs, so values put into
        // it after construction are seen here.
        String reason = OutputUtils.getSaveErrorReason(bundle);
        String result = ReminderHelper.buildErrorResult(reason);
        callback.onResult(result);
        WelnetixUtils.logErrorIfEnabled("[CREATE/EDIT REMINDER HANDLER] Result: ".concat(result));
    }
}
