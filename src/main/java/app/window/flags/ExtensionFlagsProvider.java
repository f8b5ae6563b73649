/*
 * Picks the accessibility delegate once at class load, using the SemCompat.SEM_INT threshold 2801.
 */
package app.window.flags;

import android.os.Build;
import semcompat.SemCompat;

public abstract class ExtensionFlagsProvider {
    public static final AccessibilityDelegate impl;

    static {
        boolean semPlatformAfterS = SemCompat.SEM_INT >= 2801;
        impl = semPlatformAfterS ? new SemAccessibilityDelegate() : new AccessibilityDelegate();
    }
}
