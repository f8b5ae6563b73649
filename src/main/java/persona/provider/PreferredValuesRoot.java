/*
 * Parses the root content URI for all preferred values URIs.
 */
package persona.provider;

import android.net.Uri;

public abstract class PreferredValuesRoot {
    public static final Uri valuesRootUri = Uri.parse("content://com.samsung.android.rubin.persona.preferredvalues");
}
