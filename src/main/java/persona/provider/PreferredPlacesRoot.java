/*
 * Parses the root content URI for all preferred places URIs.
 */
package persona.provider;

import android.net.Uri;

public abstract class PreferredPlacesRoot {
    public static final Uri placesRootUri = Uri.parse("content://com.samsung.android.rubin.persona.preferredplaces");
}
