package app.reminder.entry;

/**
 * Entry point through which callers outside the injected classes reach the application component.
 */
public interface ReminderEntryAccess {
}
