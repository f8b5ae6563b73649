/*
 * Parses the root content URI for the commuting info and stats contracts.
 */
package persona.provider;

import android.net.Uri;

public abstract class CommutingPatternRoot {
    public static final Uri commutingPatternRootUri = Uri.parse("content://com.samsung.android.rubin.persona.commutingpattern");
}
