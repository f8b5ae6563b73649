/*
 * Builds five content URIs under the preferred settings root, each a single appended segment: the
 * settings listing, a lookup by setting id, and the all-conditions, time-range and TPO-context
 * variants. All are computed once at class initialization, with BaseColumns supplying the column
 * names.
 */
package persona.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class PreferredSettingsContract implements BaseColumns {
    public static final Uri settingsTimeRangeUri;
    public static final Uri settingsAllConditionsUri;
    public static final Uri settingsTpoContextUri;
    public static final Uri settingsUri;
    public static final Uri settingsBySettingIdUri;

    static {
        Uri withAppendedPath = Uri.withAppendedPath(PreferredSettingsRoot.settingsRootUri, "settings");
        settingsUri = withAppendedPath;
        Uri withAppendedPath2 = Uri.withAppendedPath(PreferredSettingsRoot.settingsRootUri, "settings_by_setting_id");
        settingsBySettingIdUri = withAppendedPath2;
        Uri withAppendedPath3 = Uri.withAppendedPath(PreferredSettingsRoot.settingsRootUri, "settings_all_conditions");
        settingsAllConditionsUri = withAppendedPath3;
        Uri withAppendedPath4 = Uri.withAppendedPath(PreferredSettingsRoot.settingsRootUri, "settings_time_range");
        settingsTimeRangeUri = withAppendedPath4;
        Uri withAppendedPath5 = Uri.withAppendedPath(PreferredSettingsRoot.settingsRootUri, "settings_tpo_context");
        settingsTpoContextUri = withAppendedPath5;
    }
}
