package app.alarm;

import app.model.SyncRequest;

import java.util.ArrayList;
import java.util.Set;

/**
 * Input for a restore: reminder uuids, account, categories and an optional timestamp.
 */
public final class RestoreData implements RequestState {
    public Set categories;
    public ArrayList reminders;
    public SyncRequest account;
    public long timestamp;
    public boolean hasMore;
}
