package persona.provider;

import android.net.Uri;

/**
 * Parses the root content URI for all preferred settings URIs.
 */
public abstract class PreferredSettingsRoot {
    public static final Uri settingsRootUri = Uri.parse("content://com.samsung.android.rubin.persona.preferredsettings");
}
