/*
 * Excludes a day whenever exclusion is enabled and the day is a Saturday, Sunday, holiday or
 * substitute holiday, whichever types the settings select. A day that HolidayInfo marks as a China
 * working day is never excluded.
 */
package com.samsung.android.app.reminder.base.utils;

import app.log2.AppLogger;

public final class HolidayExclusionNoneRule implements PairPredicate {
    @Override // com.samsung.android.app.reminder.base.utils.PairPredicate
    public final boolean test(EnabledExclusionHoliday enabledExclusionHoliday, HolidayInfo holidayInfo) {
        AppLogger.logInfo("HolidayUtils", "exclusionHoliday " + enabledExclusionHoliday);
        return enabledExclusionHoliday.holidayExclusionEnabled && !holidayInfo.chinaWorkingDay && (holidayInfo.saturday || holidayInfo.sunday || holidayInfo.holiday || holidayInfo.substitute);
    }
}
