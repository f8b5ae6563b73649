/*
 * Builds a lookup table from each TimeOfDay constant's ordinal to a case number, from 1 for
 * UNKNOWN to 5 for LATE_NIGHT. It is filled once at class initialisation and exposed through the
 * public field. A listed constant missing from the TimeOfDay loaded at run time keeps 0, as does
 * any constant not listed.
 */
package com.samsung.android.app.reminder.pde;

import com.samsung.android.sdk.moneta.lifestyle.entertainment.entity.TimeOfDay;

import java.time.DayOfWeek;

public abstract class TimeOfDaySwitchMap {
    /**
     * Indexed by TimeOfDay.ordinal(). For example, EVENING reads 4 regardless of its position in
     * the enum.
     */
    public static final int[] $SwitchMap$com$samsung$android$sdk$moneta$lifestyle$entertainment$entity$TimeOfDay;

    static {
        // Sized from values().length, so any ordinal of the loaded enum is in range.
        int[] timeOfDayMap = new int[TimeOfDay.values().length];
        // Each assignment has its own try, so a NoSuchFieldError for one constant leaves the
        // others set.
        try {
            timeOfDayMap[TimeOfDay.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            timeOfDayMap[TimeOfDay.MORNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            timeOfDayMap[TimeOfDay.AFTERNOON.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            timeOfDayMap[TimeOfDay.EVENING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            timeOfDayMap[TimeOfDay.LATE_NIGHT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        int[] dayOfWeekMap = new int[DayOfWeek.values().length];
        try {
            dayOfWeekMap[DayOfWeek.SUNDAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            dayOfWeekMap[DayOfWeek.MONDAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            dayOfWeekMap[DayOfWeek.TUESDAY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            dayOfWeekMap[DayOfWeek.WEDNESDAY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            dayOfWeekMap[DayOfWeek.THURSDAY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            dayOfWeekMap[DayOfWeek.FRIDAY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            dayOfWeekMap[DayOfWeek.SATURDAY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$samsung$android$sdk$moneta$lifestyle$entertainment$entity$TimeOfDay = timeOfDayMap;
    }
}
