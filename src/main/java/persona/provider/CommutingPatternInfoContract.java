/*
 * Exposes the commuting_pattern_info content URI under the commuting pattern root, with the
 * BaseColumns column names.
 */
package persona.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class CommutingPatternInfoContract implements BaseColumns {
    public static final Uri commutingPatternInfoUri = Uri.withAppendedPath(CommutingPatternRoot.commutingPatternRootUri, "commuting_pattern_info");
}
