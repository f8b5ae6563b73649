package components;

import app.reminder.dispatch2.ReminderComponentProvider;

/**
 * Process-wide holder of the component provider, set once when the app initializes its global
 * components (DispatchRunnable mode 0).
 */
public final class GlobalComponents {
    public static volatile ReminderComponentProvider provider;

    private GlobalComponents() {
    }
}
