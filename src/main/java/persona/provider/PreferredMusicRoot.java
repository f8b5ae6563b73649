/*
 * Parses the root content URI shared by the music, music artists and music genres contracts.
 */
package persona.provider;

import android.net.Uri;

public abstract class PreferredMusicRoot {
    public static final Uri musicRootUri = Uri.parse("content://com.samsung.android.rubin.persona.preferredmusic");
}
