/*
 * Holds one TimeListFragment reference in a final field, set once by the constructor.
 */
package app.timepicker;

public final class SettingsHolder {
    public final TimeListFragment settings;

    public SettingsHolder(TimeListFragment timeListFragment) {
        this.settings = timeListFragment;
    }
}
