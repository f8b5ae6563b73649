package app.reminder.dispatch2;

import android.content.Context;

import com.samsung.android.app.reminder.application.ReminderApp;

import app.reminder.context.AppModule;

/**
 * Holds either the app itself or an AppModule wrapping the given context.
 */
public final class ServiceHolder {
    public final Object value;

    public ServiceHolder(ReminderApp reminderApp) {
        this.value = reminderApp;
    }

    public ServiceHolder(Context context) {
        this.value = new AppModule(context);
    }
}
