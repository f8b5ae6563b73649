/*
 * Builds four content URIs for music artist data under the preferred music root: a base listing,
 * plus all-conditions, time-range and TPO-context variants. Each URI is one path segment appended
 * to the root, computed once when the class initializes. MusicBaseContract supplies the
 * BaseColumns column names.
 */
package persona.provider;

import android.net.Uri;

public abstract class MusicArtistsContract extends MusicBaseContract {
    public static final Uri musicArtistsAllConditionsUri;
    public static final Uri musicArtistsTimeRangeUri;
    public static final Uri musicArtistsTpoContextUri;
    public static final Uri musicArtistsUri;

    static {
        Uri withAppendedPath = Uri.withAppendedPath(PreferredMusicRoot.musicRootUri, "musicartists");
        musicArtistsUri = withAppendedPath;
        Uri withAppendedPath2 = Uri.withAppendedPath(PreferredMusicRoot.musicRootUri, "musicartists_all_conditions");
        musicArtistsAllConditionsUri = withAppendedPath2;
        Uri withAppendedPath3 = Uri.withAppendedPath(PreferredMusicRoot.musicRootUri, "musicartists_time_range");
        musicArtistsTimeRangeUri = withAppendedPath3;
        Uri withAppendedPath4 = Uri.withAppendedPath(PreferredMusicRoot.musicRootUri, "musicartists_tpo_context");
        musicArtistsTpoContextUri = withAppendedPath4;
    }
}
