/*
 * Accepts a ResolveInfo only when it has activity info whose application is enabled; missing
 * activity info or missing application info means rejection. A null argument throws
 * NullPointerException on the field read.
 */
package app.prefs2;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;

import java.util.function.Predicate;

public final class EnabledResolveInfoPredicate implements Predicate {
    @Override
    public boolean test(Object obj) {
        ActivityInfo activityInfo = ((ResolveInfo) obj).activityInfo;
        if (activityInfo != null) {
            ApplicationInfo applicationInfo = activityInfo.applicationInfo;
            if (applicationInfo != null && applicationInfo.enabled) {
                return true;
            }
        }
        return false;
    }
}
