/*
 * Repository action callback that, on completion, asks the show-category handler to open a
 * reminder category with an empty argument. It then logs and delivers the handler's failure result
 * to the stored callback.
 */
package welnetix.reminder.handler;

import app.log3.WelnetixUtils;
import callbacks.ReminderCallback;

import android.content.Context;

import com.samsung.android.app.reminder.model.repository.ActionCallback;

public final class ShowReminderCategoryCallback implements ActionCallback {
    public final Context context;
    public final ReminderCallback callback;
    public final ShowReminderCategoryHandler handler;

    public ShowReminderCategoryCallback(ShowReminderCategoryHandler handler, Context context, ReminderCallback callback) {
        this.handler = handler;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onComplete() {
        String resultString;
        // Passes the empty string as it stands, along with the same callback that receives the
        // result below.
        this.handler.openReminderCategory(this.context, "", this.callback);
        WelnetixUtils.logWarning("[SHOW REMINDER CATEGORY ACTION HANDLER] Show reminder category failed");
        // The failure result is produced on every completion, after the open call returns. It is
        // logged through the enabled-only error logger before delivery.
        resultString = this.handler.failureResult();
        WelnetixUtils.logErrorIfEnabled("[SHOW REMINDER CATEGORY ACTION HANDLER] Result: ".concat(resultString));
        this.callback.onResult(resultString);
    }
}
