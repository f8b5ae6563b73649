/*
 * Reports whether the device's first API level property is 31 or more. The property is read once
 * with a default of 0 and then cached.
 */
package app.cloudsync;

import android.os.SemSystemProperties;

public final class ApiLevelUtil {

    public static Integer cachedApiLevel;

    public static boolean isApiLevel31OrAbove() {
        if (cachedApiLevel == null) {
            cachedApiLevel = SemSystemProperties.getInt("ro.product.first_api_level", 0);
        }
        return cachedApiLevel >= 31;
    }
}
