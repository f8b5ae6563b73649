package welnetix.reminder.handler;

import app.log3.WelnetixUtils;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class GetLatestReminderFailure implements Function1 {
    public final callbacks.ReminderCallback callback;

    public GetLatestReminderFailure(callbacks.ReminderCallback reminderCallback) {
        this.callback = reminderCallback;
    }

    @Override
    public Object invoke(Object o) {
        WelnetixUtils.logWarning("[GET LATEST REMINDER HANDLER] Search Failed");
        // A null result tells Welnetix that no reminder was found. Unit is returned because the
        // caller expects a Kotlin function result.
        this.callback.onResult(null);
        return Unit.INSTANCE;
    }
}
