package app.reminder.settings;

/**
 * Posted when place names cannot be turned on (no network): puts the switch back off after the
 * change call has returned.
 */
public final class PlaceNamesResetAction implements Runnable {
    private final SettingsFragment fragment;
    private final int kind;

    public PlaceNamesResetAction(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.fragment.getShowPlaceNamesPref() != null) {
            this.fragment.getShowPlaceNamesPref().setChecked(false);
        }
    }
}
