/*
 * Holiday exclusion rule that never excludes a day: for any settings and HolidayInfo it only logs
 * and returns false.
 */
package com.samsung.android.app.reminder.base.utils;

import app.log2.AppLogger;

public final class HolidayExclusionNothingRule implements PairPredicate {
    @Override // com.samsung.android.app.reminder.base.utils.PairPredicate
    public final boolean test(EnabledExclusionHoliday enabledExclusionHoliday, HolidayInfo holidayInfo) {
        AppLogger.logInfo("HolidayUtils", "exclusionHoliday nothing");
        return false;
    }
}
