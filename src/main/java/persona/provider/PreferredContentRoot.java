/*
 * Parses the root content URI for the general preferred content provider used by the preference
 * contract.
 */
package persona.provider;

import android.net.Uri;

public abstract class PreferredContentRoot {
    public static final Uri preferredContentRootUri = Uri.parse("content://com.samsung.android.rubin.persona.general.preferredcontent");
}
