/*
 * Notifies observers of ReminderProvider.settingInfoUri whenever any preference this listener is
 * registered on changes, so readers of the settings can query again.
 */
package app.reminder.settings;

import android.content.SharedPreferences;

import com.samsung.android.app.reminder.ui.settings.NotificationTypeActivity;

import reminder.data.ReminderProvider;

public final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final NotificationTypeActivity activity;

    public PrefsChangeListener(final NotificationTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSharedPreferenceChanged(final SharedPreferences preferences, final String key) {
        NotificationTypeActivity activity = this.activity;
        int defaultValue = NotificationTypeActivity.DEFAULT_VALUE;

        // Neither the key nor the preferences are inspected, so every change sends a notification.
        // A null observer means no registered observer is skipped.
        activity.getContentResolver().notifyChange(ReminderProvider.settingInfoUri, null, 0);
    }
}
