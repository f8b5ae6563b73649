/*
 * Holds fixed string arrays (account query columns, default labels and ringtone names) plus the
 * system settings URI for the 12/24-hour time format.
 */
package reminder.data;

import android.net.Uri;

public abstract class RingtoneProvider {
    public static final String[] accountColumns = {"_id", "_sync_account", "_sync_account_type", "_sync_account_key", "displayName", "selected", "secAccountColor"};
    public static final String[] defaultLabels = {"On Time", "Transmitter", "Rise"};
    public static final String[] ringtoneNames = {"Water Bounce", "Finding Galaxy", "Beep-Beep"};
    public static final Uri time12_24Uri = Uri.parse("content://settings/system/time_12_24");

    static {
        Uri.parse("content://com.samsung.android.unifiedprofile");
    }
}
