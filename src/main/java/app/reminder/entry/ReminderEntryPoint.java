package app.reminder.entry;

/**
 * Entry point through which providers and services reach the database of the application component.
 */
public interface ReminderEntryPoint {
}
