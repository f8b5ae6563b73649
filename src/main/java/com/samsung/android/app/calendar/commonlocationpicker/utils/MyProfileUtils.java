package com.samsung.android.app.calendar.commonlocationpicker.utils;

import android.content.Context;

import app.log2.DisplayUtils;

/**
 * Samsung profile ("My profile") availability for the location picker. The profile version is the
 * one DisplayUtils keeps: 1 when the mobile service package is installed, -1 otherwise.
 */
public final class MyProfileUtils {
    private MyProfileUtils() {
    }

    /**
     * Re-reads the profile version before the suggestion data that depends on it is collected.
     */
    public static void checkSamsungProfileVersion(Context context) {
        DisplayUtils.checkMobileServiceVersion(context);
    }

    public static boolean isMyProfileValid() {
        return DisplayUtils.profileVersion != -1;
    }
}
