package welnetix.reminder.handler;

/**
 * Simple carrier pairing the handler with the final Welnetix callback.
 */
public final class ReminderCallbackPair {
    public final GetLatestReminderHandler status;
    public final callbacks.ReminderCallback callback;

    /**
     * Holds the handler and the Welnetix callback together so both can travel through a single
     * asynchronous step.
     */
    public ReminderCallbackPair(GetLatestReminderHandler getLatestReminderHandler, callbacks.ReminderCallback reminderCallback) {
        this.status = getLatestReminderHandler;
        this.callback = reminderCallback;
    }
}
