/*
 * Runs one of two context tasks chosen by kind: kind 0 treats the context as the ReminderApp and
 * fills the template matcher registry from it, and any other kind starts a group share session
 * with the context.
 */
package app.reminder.dispatch2;

import android.content.Context;

import com.samsung.android.app.reminder.application.ReminderApp;
import com.samsung.android.app.reminder.ui.common.utils.GroupShareUtils;
import com.samsung.android.app.reminder.ui.eventreceiver.LocalGroupShareReceiver;

import pde.trigger.TemplateMatcherRegistry;

public final class ClearFocusRunnable implements Runnable {
    public final int kind;
    public final Context context;

    public ClearFocusRunnable(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Context context = this.context;
        switch (i) {
            case 0:
                ReminderApp reminderApp = (ReminderApp) context;
                // A null context throws NullPointerException at this call before populate runs; a
                // context that is not a ReminderApp fails at the cast above.
                reminderApp.getClass();
                TemplateMatcherRegistry.Companion.getInstance().populate(reminderApp);
                return;
            default:
                GroupShareUtils.startGroupSession(context);
                return;
        }
    }
}
