/*
 * A two-argument test that takes an EnabledExclusionHoliday and a HolidayInfo and returns a
 * boolean.
 */
package com.samsung.android.app.reminder.base.utils;

public interface PairPredicate {
    boolean test(EnabledExclusionHoliday enabledExclusionHoliday, HolidayInfo holidayInfo);
}
