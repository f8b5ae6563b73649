/*
 * Reads the need_dark_font integer setting through SemCompat.semGetIntForUser, passing 0 for both
 * trailing int arguments.
 */
package settings2;

import android.content.ContentResolver;
import android.provider.Settings;
import semcompat.SemCompat;

public final class SettingsReader {
    public final int getDarkFontMode(final ContentResolver contentResolver) {
        return SemCompat.semGetIntForUser(contentResolver, "need_dark_font", 0, 0);
    }
}
