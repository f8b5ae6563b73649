package app.reminder.settings;

import android.content.Context;

import app.ui.base.MigrationPrefs;

/**
 * Runs when the place-names consent dialog closes: the switch shows the stored consent, so a
 * dialog closed without an answer leaves it off.
 */
public final class GdprCancelAction implements Runnable {
    private final SettingsFragment fragment;
    private final int kind;

    public GdprCancelAction(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        Context context = this.fragment.getContext();
        if (context != null && this.fragment.getShowPlaceNamesPref() != null) {
            this.fragment.getShowPlaceNamesPref().setChecked(MigrationPrefs.getBoolean(context, "com.android.calendar_preferences", "preferences_GDPR_Agreed", false));
        }
    }
}
