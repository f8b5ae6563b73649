/*
 * Exposes the sleep_pattern_info content URI under the sleep pattern root, with BaseColumns
 * supplying the column names.
 */
package persona.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class SleepPatternInfoContract implements BaseColumns {
    public static final Uri sleepPatternInfoUri = Uri.withAppendedPath(SleepPatternRoot.sleepPatternRootUri, "sleep_pattern_info");
}
