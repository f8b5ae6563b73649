/*
 * Declares the date-time contract the calendar code works through: field getters and setters, day
 * and time arithmetic, Julian day and RFC 2445 conversion, and time zone switching. Most setters
 * and add methods return Time, so calls can be chained. The nested enums supply the codes these
 * methods exchange: a UTC zone ID, field codes for getActualMaximum, zero-based months, and week
 * days numbered from Sunday as 1.
 */
package com.samsung.android.libcalendar.common.purejava.time;

import java.io.Serializable;
import java.util.Locale;

public interface Time extends Cloneable, Serializable {
    Time addDay(int i);

    Time addHour(int i);

    Time addMinute(int i);

    Time addMonth(int i);

    Time addSecond(int i);

    Time addYear(int i);

    int compareTo(Time time);

    int getActualMaximum(Field field);

    int getCalendarType();

    Time getClone();

    int getDaysOfMonth();

    String getDebugString();

    WeekDay getFirstDayOfWeek();

    String getFormattedStringFromPattern(String pattern, Locale locale);

    long getGMTOffSet();

    int getHour();

    int getJulianDay();

    int getMinute();

    int getMonth();

    int getMonthDay();

    String getRFC2445Format(boolean utc);

    int getSecond();

    long getTimeInMillis();

    String getTimeZoneID();

    int getUnNormalizedHour();

    int getUnNormalizedMinute();

    int getUnNormalizedMonth();

    int getUnNormalizedMonthDay();

    int getUnNormalizedSecond();

    int getUnNormalizedYear();

    WeekDay getWeekDay();

    int getWeekNumOfYear();

    int getYear();

    int getYearDay();

    boolean isAllDay();

    boolean isInDST();

    Time set(int i, int i2, int i3);

    Time set(int i, int i2, int i3, int i4, int i5, int i6);

    Time set(long j);

    Time set(Time time);

    void setAllDay(boolean z);

    void setCalendarType(int i);

    boolean setFromRFC2445Format(String str);

    Time setHour(int i);

    /**
     * Unlike the other field setters, this returns a long rather than Time, so it cannot end a
     * chain of calls that continues with Time methods.
     */
    long setJulianDay(int i);

    Time setMinute(int i);

    Time setMonth(int i);

    Time setMonthDay(int i);

    Time setSecond(int i);

    Time setTimeZoneID(String str);

    void setUnNormalizedTime(int i, int i2, int i3, int i4, int i5, int i6);

    Time setWeekDay(WeekDay weekDay);

    Time setYear(int i);

    Time setYearDay(int i);

    void switchTimeZone(String str);

    /**
     * value() gives the plain string form of the zone ID.
     */
    public enum Constant {
        TIMEZONE_ID_UTC("UTC");

        private final String value;

        Constant(String value) {
            this.value = value;
        }

        public String value() {
            return this.value;
        }
    }

    /**
     * getActualMaximum receives these codes through value(). The constants are not in code order:
     * SECOND comes first with 13 and YEAR has 1.
     */
    public enum Field {
        SECOND(13),
        MINUTE(12),
        HOUR(11),
        MONTH_DAY(5),
        MONTH(2),
        YEAR(1),
        WEEK_DAY(7),
        YEAR_DAY(6),
        WEEK_OF_YEAR(3);
        
        private final int value;

        Field(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }
    }

    /**
     * Months are zero-based, so JANUARY is 0 and DECEMBER is 11.
     */
    public enum Month {
        JANUARY(0),
        FEBRUARY(1),
        MARCH(2),
        APRIL(3),
        MAY(4),
        JUNE(5),
        JULY(6),
        AUGUST(7),
        SEPTEMBER(8),
        OCTOBER(9),
        NOVEMBER(10),
        DECEMBER(11);
        
        private final int value;

        Month(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }
    }

    /**
     * Week days are numbered from 1, starting with SUNDAY and ending with SATURDAY as 7.
     */
    public enum WeekDay {
        SUNDAY(1),
        MONDAY(2),
        TUESDAY(3),
        WEDNESDAY(4),
        THURSDAY(5),
        FRIDAY(6),
        SATURDAY(7);
        
        private final int value;

        WeekDay(int value) {
            this.value = value;
        }

        /**
         * Any code outside 2 to 7, such as 0, 1 or 8, returns SUNDAY, so a bad code becomes a
         * valid day rather than an error.
         */
        public static WeekDay fromValue(int value) {
            switch (value) {
                case 2:
                    return MONDAY;
                case 3:
                    return TUESDAY;
                case 4:
                    return WEDNESDAY;
                case 5:
                    return THURSDAY;
                case 6:
                    return FRIDAY;
                case 7:
                    return SATURDAY;
                default:
                    return SUNDAY;
            }
        }

        public int value() {
            return this.value;
        }
    }
}
