/*
 * Supplies a fixed string resource, read through the notification's context, to
 * Reminder.getTitleText when ReminderNotification builds its title.
 */
package app.reminder.notify;

import java.util.function.Supplier;

public final class ReminderTitleSupplier implements Supplier {
    public final ReminderNotification notification;

    public ReminderTitleSupplier(ReminderNotification notification) {
        this.notification = notification;
    }

    @Override
    public final Object get() {
        return this.notification.context.getString(2131953646);
    }
}
