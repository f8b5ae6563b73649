/*
 * Parses the root content URI for all preferred webs and domains URIs.
 */
package persona.provider;

import android.net.Uri;

public abstract class PreferredWebsRoot {
    public static final Uri websRootUri = Uri.parse("content://com.samsung.android.rubin.persona.preferredwebs");
}
