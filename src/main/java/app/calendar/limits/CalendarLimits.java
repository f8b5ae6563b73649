package app.calendar.limits;

import com.samsung.android.libcalendar.common.purejava.time.Time;
import com.samsung.android.libcalendar.time.CalendarTime;

import features.CalendarFeatures;

public abstract class CalendarLimits {

    /** Last valid Julian Day number. */
    public static final int lastJulianDay;

    /** Upper limit in milliseconds. */
    public static final long lastMillis;

    /** Maximum selectable year. */
    public static final int lastYear;

    /** Milliseconds of 1902-01-01 and of {@link #lastYear}-12-31 in UTC. */
    public static final Long firstYearMillis;
    public static final Long lastYearMillis;

    static {
        // Both branches must agree: lastJulianDay, lastMillis and lastYear describe one range
        // ending in 2100 or 2036.
        if (CalendarFeatures.isExtendedRange()) {
            lastJulianDay = 2488434;
            lastMillis    = 4134020399000L;
            lastYear = 2100;
        } else {
            lastJulianDay = 2465059;
            lastMillis    = 2114420340000L;
            lastYear = 2036;
        }
        // Month is zero-based, so set(1902, 0, 1) is January 1 and (lastYear, 11, 31) is December
        // 31.
        CalendarTime utcCal = CalendarTime.now("UTC");
        utcCal.set(1902, 0, 1);
        firstYearMillis = utcCal.getTimeInMillis();

        utcCal.set(lastYear, 11, 31);
        lastYearMillis = utcCal.getTimeInMillis();
        CalendarTime.now().set(1902, 0, 1, 0, 0, 0);
        CalendarTime.now().set(lastYear, 11, 31, 23, 59, 59);
    }

    /**
     * Returns -1 if the time lies before the supported range, 1 if it lies after it,
     * and 0 otherwise.
     */
    public static int compareToLimits(Time time) {
        long currentMillis = time.getTimeInMillis();
        int jd = time.getJulianDay();

        /** Under valid Check */
        if(jd < 2415751) {
            return -1;
        }
        if(time.getYear() <= 1902) {
            // Julian Day 2440587 and millis -1 are treated as unset-time markers; near the range
            // edges they count as out of range.
            if(jd == 2440587 || currentMillis == -1) {
                return -1;
            }
        }
        /** Over valid Check */
        if(jd > lastJulianDay) {
            return 1;
        }
        if(time.getYear() >= lastYear) {
            if(jd == 2440587 || currentMillis == -1) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Returns the last valid millis (Dec 31, {@link #lastYear}, 23:59:00)
     * using the provided {@link CalendarTime} instance.
     *
     * @param hcal a CalendarTime instance that is set to that moment.
     * @return last valid timestamp in milliseconds.
     */
    public static long getLastMillis(CalendarTime hcal) {
        // Mutates the caller's instance; seconds are 0, so the limit is 23:59:00, not 23:59:59.
        hcal.set(lastYear, 11, 31, 23, 59, 0);
        return hcal.getTimeInMillis();
    }
}
