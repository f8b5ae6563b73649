package app.reminder.settings;

import android.content.Context;

import com.samsung.android.app.reminder.base.utils.PreferenceUtils;

/**
 * Runs when the user allows the location information notice (China): stores the agreement, which
 * turning the switch off clears, and turns the switch on.
 */
public final class LocationNoticeResult implements Runnable {
    private final SettingsFragment fragment;
    private final int kind;

    public LocationNoticeResult(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        Context context = this.fragment.getContext();
        if (context != null) {
            PreferenceUtils.putBoolean2(context, "preferences_agree_location_legal_notice", true);
        }
        if (this.fragment.getChinaLocationPref() != null) {
            this.fragment.getChinaLocationPref().setChecked(true);
        }
    }
}
