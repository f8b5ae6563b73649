/*
 * Exposes the sleep_time_stats content URI under the sleep pattern root, with BaseColumns
 * supplying the column names.
 */
package persona.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class SleepTimeStatsContract implements BaseColumns {
    public static final Uri sleepTimeStatsUri = Uri.withAppendedPath(SleepPatternRoot.sleepPatternRootUri, "sleep_time_stats");
}
