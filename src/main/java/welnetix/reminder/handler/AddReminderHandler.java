package welnetix.reminder.handler;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import welnetix.reminder.handler.WelnetixRequestInfo;
import com.samsung.android.app.reminder.base.utils.ActivityLauncher;

import app.log3.WelnetixUtils;

/**
 * Handler for the Welnetix add-reminder action.
 *
 * This simple action handles Welnetix requests to open the Reminder creation screen.
 * It constructs an Intent targeting the Reminder package's Add view, optionally applies
 * a launch-over target, and attempts to start the activity.
 */
public final class AddReminderHandler extends WelnetixActionHandler {
    @Override
    public final void execute(Context context, String id, Bundle bundle, callbacks.ReminderCallback callback) {
        // The launch-over target is optional and is applied only when the bundle provides one.
        Integer baseLaunchOverTarget = WelnetixRequestInfo.from(bundle).launchOverTarget;
        Intent intent = new Intent("com.samsung.android.app.reminder.action.ReminderAddView");
        intent.setPackage("com.samsung.android.app.reminder");
        if (baseLaunchOverTarget != null) {
            WelnetixUtils.setLaunchOverTarget(intent, baseLaunchOverTarget);
        }
        // These flags make the activity start in a new task and clear any existing task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            ActivityLauncher.startActivity(context, intent);
            callback.onResult(successResult());
        } catch (ActivityNotFoundException unused) {
            callback.onResult(failureResult());
        }
    }
}
