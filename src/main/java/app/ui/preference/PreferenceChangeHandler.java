package app.ui.preference;

/**
 * Base of the screens' view contracts (add reminder, list, alarm, share, sync settings): a view a
 * presenter or a posted task can hold. It adds no members of its own.
 */
public interface PreferenceChangeHandler {
}
