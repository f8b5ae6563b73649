package app.reminder.settings;

import android.content.DialogInterface;

/**
 * "Disagree" of the place-names consent dialog: the switch stays off.
 */
public final class GdprNegativeAction implements DialogInterface.OnClickListener {
    private final SettingsFragment fragment;

    public GdprNegativeAction(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.fragment.getShowPlaceNamesPref() != null) {
            this.fragment.getShowPlaceNamesPref().setChecked(false);
        }
    }
}
