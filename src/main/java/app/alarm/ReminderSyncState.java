package app.alarm;

import app.model.SyncRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Restore result that carries the reminders, their notify times, the account and the categories.
 */
public final class ReminderSyncState implements RepositoryResult {
    public Set categories;
    public ArrayList reminders;
    public List items;
    public SyncRequest account;
}
