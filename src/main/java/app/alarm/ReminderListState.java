package app.alarm;

import java.util.ArrayList;

/**
 * Result holding only the reminder list.
 */
public final class ReminderListState implements RepositoryResult {
    public ArrayList reminders;
}
