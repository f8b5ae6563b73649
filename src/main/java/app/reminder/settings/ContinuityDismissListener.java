package app.reminder.settings;

import android.content.DialogInterface;

import com.samsung.android.app.reminder.ui.notification.util.ContinuityUtils;

/**
 * When the continuity dialog closes, the switch shows whether the system continuity setting is on.
 */
public final class ContinuityDismissListener implements DialogInterface.OnDismissListener {
    private final SettingsFragment fragment;

    public ContinuityDismissListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.fragment.getContinuityPref() != null) {
            this.fragment.getContinuityPref().setChecked(ContinuityUtils.isContinuitySettingEnabled(this.fragment.getContext()));
        }
    }
}
