package app.space.sync;

import java.util.List;

/**
 * Plain mutable holder with no validation; every field may be null.
 */
public final class ReminderDataHolder {
    public String key;
    public List items;
    public String label;
    public String value;
}
