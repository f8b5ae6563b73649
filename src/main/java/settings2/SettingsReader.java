package settings2;

import android.content.ContentResolver;
import android.provider.Settings;

public final class SettingsReader {
    /**
     * Reads the setting for user 0 and returns 0 when it is absent.
     */
    public final int getDarkFontMode(final ContentResolver contentResolver) {
        return Settings.System.semGetIntForUser(contentResolver, "need_dark_font", 0, 0);
    }
}
