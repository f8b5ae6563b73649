package app.reminder.notify;

import android.content.Context;

/**
 * Exposes the base channel selection by reminder type with no extra content.
 */
public final class ChannelNotification extends BaseNotification {
    public ChannelNotification(Context context, int reminderType) {
        super(context, reminderType);
    }
}
