/*
 * Holds one static flag, computed once when the class loads, that is true when the SEM platform
 * version is at least 160000.
 */
package com.samsung.android.app.reminder.ui.list.search;

import android.os.Build;
import semcompat.SemCompat;

public abstract class SearchFeatureFlags {

    public static final boolean isAtLeastSemPlatform =
            SemCompat.SEM_PLATFORM_INT >= 160000;

}
