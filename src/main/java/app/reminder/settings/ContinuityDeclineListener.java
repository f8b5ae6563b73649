package app.reminder.settings;

import android.content.DialogInterface;

/**
 * "Cancel" of the dialog asking to turn on the system continuity setting: continuity stays off.
 */
public final class ContinuityDeclineListener implements DialogInterface.OnClickListener {
    private final SettingsFragment fragment;

    public ContinuityDeclineListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.fragment.getContext() != null) {
            this.fragment.setContinuityEnabled(false);
        }
    }
}
