/*
 * Builds a user_profile content URI and three URIs nested beneath it rather than beside it:
 * period, category_glob and period_category_glob. For example, period resolves to
 * root/user_profile/period. All four are computed once when the class initializes.
 */
package persona.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class UserProfileContract implements BaseColumns {
    public static final Uri categoryGlobUri;
    public static final Uri periodCategoryGlobUri;
    public static final Uri periodUri;
    public static final Uri userProfileUri;

    static {
        // userProfileUri must be assigned first, because the three later URIs are appended to it;
        // reading it before assignment would not compile.
        Uri withAppendedPath = Uri.withAppendedPath(UserProfileRoot.userProfileRootUri, "user_profile");
        userProfileUri = withAppendedPath;
        Uri withAppendedPath2 = Uri.withAppendedPath(withAppendedPath, "period");
        periodUri = withAppendedPath2;
        Uri withAppendedPath3 = Uri.withAppendedPath(userProfileUri, "category_glob");
        categoryGlobUri = withAppendedPath3;
        Uri withAppendedPath4 = Uri.withAppendedPath(userProfileUri, "period_category_glob");
        periodCategoryGlobUri = withAppendedPath4;
    }
}
