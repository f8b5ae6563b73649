/*
 * Returns the all_day_value integer preference, read through PreferenceUtils.getInt2 with -540
 * passed as its first argument.
 */
package com.samsung.android.app.reminder.base.utils;

import android.content.Context;

public abstract class AllDayPreference {
    public static int getAllDayValue(Context context) {
        return PreferenceUtils.getInt2(-540, "all_day_value", context);
    }
}
