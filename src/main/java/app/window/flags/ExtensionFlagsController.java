/*
 * Adds or clears extension flag value 1 on window layout parameters through SemMembers.
 */
package app.window.flags;

import android.view.WindowManager;
import semcompat.SemMembers;

public final class ExtensionFlagsController {
    public final void addExtensionFlags(WindowManager.LayoutParams params) {
        SemMembers.semAddExtensionFlags(params, 1);
    }

    public final void clearExtensionFlags(WindowManager.LayoutParams params) {
        SemMembers.semClearExtensionFlags(params, 1);
    }
}
