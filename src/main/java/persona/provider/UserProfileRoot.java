/*
 * Parses the root content URI for the user profile contract.
 */
package persona.provider;

import android.net.Uri;

public abstract class UserProfileRoot {
    public static final Uri userProfileRootUri = Uri.parse("content://com.samsung.android.rubin.userprofile");
}
