/*
 * Parses the root content URI for all preferred contacts URIs.
 */
package persona.provider;

import android.net.Uri;

public abstract class PreferredContactsRoot {
    public static final Uri preferredContactsRootUri = Uri.parse("content://com.samsung.android.rubin.persona.preferredcontacts");
}
