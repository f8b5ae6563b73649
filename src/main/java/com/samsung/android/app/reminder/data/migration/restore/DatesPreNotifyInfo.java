/*
 * Holds a GMT offset and an all-day alarm offset in minutes as a value type, with equality,
 * hashing and a readable form built from both fields.
 */
package com.samsung.android.app.reminder.data.migration.restore;


import format.StringFormatter;

public final class DatesPreNotifyInfo {
    public final long gmtOffset;
    public final long allDayAlarmOffsetMinute;

    public DatesPreNotifyInfo(long gmtOffset, long allDayAlarmOffsetMinute) {
        this.gmtOffset = gmtOffset;
        this.allDayAlarmOffsetMinute = allDayAlarmOffsetMinute;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DatesPreNotifyInfo)) {
            return false;
        }
        DatesPreNotifyInfo datesPreNotifyInfo = (DatesPreNotifyInfo) obj;
        if (this.gmtOffset != datesPreNotifyInfo.gmtOffset) {
            return false;
        }
        return this.allDayAlarmOffsetMinute == datesPreNotifyInfo.allDayAlarmOffsetMinute;
    }

    public final int hashCode() {
        // Uses the 31 multiplier, so gmtOffset 1 and allDayAlarmOffsetMinute 2 give 1*31+2 = 33.
        return Long.hashCode(this.allDayAlarmOffsetMinute) + (Long.hashCode(this.gmtOffset) * 31);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("DatesPreNotifyInfo(gmtOffset=").append(this.gmtOffset).append(", allDayAlarmOffsetMinute=");
        // The second field and the closing parenthesis are passed to
        // StringFormatter.appendAndBuild to finish the text.
        return StringFormatter.appendAndBuild(this.allDayAlarmOffsetMinute, ")", builder);
    }
}
