package feature;

import android.content.Context;
import android.content.SharedPreferences;

import appcontext.AppContextHolder;

/**
 * Feature toggles of the app. Each one has a default for this build; a value stored under its
 * name in the "feature_toggles" preferences (set by tests or a debug screen) overrides it.
 * INSTANCE is the cloud sync toggle: sync runs through Samsung Cloud with the connected account,
 * which changes the sync titles and tips.
 */
public enum FeatureToggles {
    INSTANCE(true),
    /** Samsung account manages the connected (Microsoft) account: "My reminders" naming. */
    sa_manage_connected_account(true),
    /** Link cards of the second version (raw-data link cards). */
    RAWDATA_LINKV2_CARDS(true);

    private static final String PREFERENCES_NAME = "feature_toggles";

    private final boolean defaultValue;

    FeatureToggles(boolean defaultValue) {
        this.defaultValue = defaultValue;
    }

    public boolean isEnabled() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return defaultValue;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean(name(), defaultValue);
    }
}
