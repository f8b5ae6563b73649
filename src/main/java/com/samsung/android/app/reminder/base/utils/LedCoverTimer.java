/*
 * Holds static LED cover alarm state. finishTimer broadcasts the finish-alarm action and clears
 * ledCoverActive, and leaves ledCoverStartTime unchanged.
 */
package com.samsung.android.app.reminder.base.utils;

import android.content.Context;
import android.content.Intent;

import app.log2.AppLogger;

public abstract class LedCoverTimer {
    public static boolean ledCoverActive;
    public static long ledCoverStartTime;

    public static void finishTimer(Context context) {
        AppLogger.info("LEDCoverUtils", "finishLEDCoverTimer");
        context.sendBroadcast(new Intent("com.samsung.android.app.reminder.action.FINISH_ALARM_ALERT"));
        ledCoverActive = false;
    }
}
