package app.reminder.settings;

import android.content.Context;
import android.content.DialogInterface;

import app.ui.base.MigrationPrefs;

/**
 * "Agree" of the place-names consent dialog: stores the consent and turns the switch on. The
 * second argument only tells the settings screen's actions apart.
 */
public final class GdprPositiveAction implements DialogInterface.OnClickListener {
    private final SettingsFragment fragment;
    private final int kind;

    public GdprPositiveAction(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Context context = this.fragment.getContext();
        if (context != null) {
            MigrationPrefs.putBoolean(context, "com.android.calendar_preferences", "preferences_GDPR_Agreed", true);
        }
        if (this.fragment.getShowPlaceNamesPref() != null) {
            this.fragment.getShowPlaceNamesPref().setChecked(true);
        }
    }
}
