/*
 * Exposes the preference content URI as a single segment under the preferred content root.
 */
package persona.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class PreferenceContract implements BaseColumns {
    public static final Uri preferenceUri = Uri.withAppendedPath(PreferredContentRoot.preferredContentRootUri, "preference");
}
