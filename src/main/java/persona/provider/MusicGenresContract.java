/*
 * Builds four content URIs for music genre data under the preferred music root: a base listing,
 * plus all-conditions, time-range and TPO-context variants. Each is one segment appended to the
 * root.
 */
package persona.provider;

import android.net.Uri;

public abstract class MusicGenresContract extends MusicBaseContract {
    public static final Uri musicGenresAllConditionsUri;
    public static final Uri musicGenresTimeRangeUri;
    public static final Uri musicGenresTpoContextUri;
    public static final Uri musicGenresUri;

    static {
        Uri withAppendedPath = Uri.withAppendedPath(PreferredMusicRoot.musicRootUri, "musicgenres");
        musicGenresUri = withAppendedPath;
        Uri withAppendedPath2 = Uri.withAppendedPath(PreferredMusicRoot.musicRootUri, "musicgenres_all_conditions");
        musicGenresAllConditionsUri = withAppendedPath2;
        Uri withAppendedPath3 = Uri.withAppendedPath(PreferredMusicRoot.musicRootUri, "musicgenres_time_range");
        musicGenresTimeRangeUri = withAppendedPath3;
        Uri withAppendedPath4 = Uri.withAppendedPath(PreferredMusicRoot.musicRootUri, "musicgenres_tpo_context");
        musicGenresTpoContextUri = withAppendedPath4;
    }
}
