/*
 * Exposes the commuting_time_stats content URI under the commuting pattern root, with the
 * BaseColumns column names.
 */
package persona.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class CommutingTimeStatsContract implements BaseColumns {
    public static final Uri commutingTimeStatsUri = Uri.withAppendedPath(CommutingPatternRoot.commutingPatternRootUri, "commuting_time_stats");
}
