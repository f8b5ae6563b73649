/*
 * Builds four content URIs for individual music entries under the preferred music root: musics,
 * plus its all-conditions, time-range and TPO-context variants. Each is one segment appended to
 * the root, and all are set once at class initialization.
 */
package persona.provider;

import android.net.Uri;

public abstract class MusicContract extends MusicBaseContract {
    public static final Uri musicsAllConditionsUri;
    public static final Uri musicsUri;
    public static final Uri musicsTimeRangeUri;
    public static final Uri musicsTpoContextUri;

    static {
        Uri withAppendedPath = Uri.withAppendedPath(PreferredMusicRoot.musicRootUri, "musics");
        musicsUri = withAppendedPath;
        Uri withAppendedPath2 = Uri.withAppendedPath(PreferredMusicRoot.musicRootUri, "musics_all_conditions");
        musicsAllConditionsUri = withAppendedPath2;
        Uri withAppendedPath3 = Uri.withAppendedPath(PreferredMusicRoot.musicRootUri, "musics_time_range");
        musicsTimeRangeUri = withAppendedPath3;
        Uri withAppendedPath4 = Uri.withAppendedPath(PreferredMusicRoot.musicRootUri, "musics_tpo_context");
        musicsTpoContextUri = withAppendedPath4;
    }
}
