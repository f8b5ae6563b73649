/*
 * Parses the root content URI from which every preferred apps URI is built.
 */
package persona.provider;

import android.net.Uri;

public abstract class PreferredAppsRoot {
    public static final Uri preferredAppsRootUri = Uri.parse("content://com.samsung.android.rubin.persona.preferredapps");
}
