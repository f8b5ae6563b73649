/*
 * Holiday exclusion rule driven by the per-type settings. When exclusion is enabled, a day is
 * excluded if any type switched on in the settings is also set for that day in HolidayInfo. The
 * types are Saturday, Sunday and holiday, plus substitute holiday outside Japan. For example,
 * settings with only substitute on give true for a substitute day elsewhere but false in Japan.
 */
package com.samsung.android.app.reminder.base.utils;

import app.log2.AppLogger;

public final class HolidayExclusionAllRule implements PairPredicate {
    @Override // com.samsung.android.app.reminder.base.utils.PairPredicate
    public final boolean test(EnabledExclusionHoliday enabledExclusionHoliday, HolidayInfo holidayInfo) {
        AppLogger.logInfo("HolidayUtils", "exclusionHoliday " + enabledExclusionHoliday);
        if (enabledExclusionHoliday.holidayExclusionEnabled) {
            boolean excluded = (enabledExclusionHoliday.saturday && holidayInfo.saturday) || (enabledExclusionHoliday.sunday && holidayInfo.sunday) || (enabledExclusionHoliday.holiday && holidayInfo.holiday);
            // Substitute holidays are not considered in this case
            if (FeatureUtils2.isJapan()) {
                return excluded;
            }
            if (excluded || (enabledExclusionHoliday.substitute && holidayInfo.substitute)) {
                return true;
            }
        }
        return false;
    }
}
