/*
 * Parses the content URI for the general generic provider root.
 */
package persona.provider;

import android.net.Uri;

public abstract class GenericContentRoot {
    public static final Uri genericRootUri = Uri.parse("content://com.samsung.android.rubin.persona.general.generic");
}
