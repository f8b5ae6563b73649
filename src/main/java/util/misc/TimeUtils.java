/*
 * Static helpers for time of day in the default time zone, index and range checks that throw with
 * a descriptive message, date and hour:minute formatting, and mapping an int code to an overflow
 * name. Times of day are TimeOfDay2 hour/minute pairs. shiftByTimezone goes through addOffset, and
 * isInRangeAt reads hour and minute from a default-zone Calendar before calling isInRange.
 */
package util.misc;

import com.samsung.android.sdk.smp.common.util.SmpLog;

import constants.TimeConstants;
import device.util.TimeOfDay2;

import java.util.Calendar;
import java.util.TimeZone;

public abstract class TimeUtils {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Uses the raw offset, which excludes daylight saving, unlike toUtcMillis, which uses the full
     * offset in effect now.
     */
    public static TimeOfDay2 shiftByTimezone(TimeOfDay2 time) {
        long rawOffset = TimeZone.getDefault().getRawOffset();
        StringBuilder sb = new StringBuilder("timezone offset : ");
        sb.append(rawOffset / TimeConstants.MILLIS_PER_MINUTE);
        sb.append("(min)");
        SmpLog.debug("c", sb.toString());
        return addOffset(time, rawOffset);
    }

    /**
     * Valid indices run from 0 to size-1; with size 3, index 3 fails here but passes
     * checkPositionIndex, which also accepts size itself.
     */
    public static final void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    public static final void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    /**
     * Bounds are checked before order: (-1, 1, 5) throws IndexOutOfBoundsException, (3, 2, 5)
     * throws IllegalArgumentException, and equal ends pass as an empty range.
     */
    public static final void checkRange(int fromIndex, int toIndex, int size) {
        if (fromIndex >= 0 && toIndex <= size) {
            if (fromIndex > toIndex) {
                throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
            }
            return;
        }
        StringBuilder message = new StringBuilder("fromIndex: ").append(fromIndex).append(", toIndex: ").append(toIndex).append(", size: ");
        message.append(size);
        throw new IndexOutOfBoundsException(message.toString());
    }

    public static String formatDate(long millis) {
        // Catches Errors as well as Exceptions and then falls back to the raw millisecond number
        // as text.
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(millis);
            return calendar.getTime().toString();
        } catch (Error | Exception e) {
            return "" + millis;
        }
    }

    /**
     * Compares minutes since midnight over the half-open range [start, end). When start is after
     * end, the range wraps past midnight: 22:00 to 06:00 gives 1320 and 360, so 23:30 (1410) is
     * inside and 06:00 (360) is not. Equal bounds make an empty range, and a negative hour on
     * either bound returns false.
     */
    public static boolean isInRange(TimeOfDay2 from, TimeOfDay2 to, int hour, int minute) {
        int fromHour = from.hour;
        if (fromHour >= 0 && to.hour >= 0) {
            int start = (from.minute + (fromHour * 60)) - 0;
            int end = (to.minute + (to.hour * 60)) - 0;
            int time = (minute + (hour * 60)) - 0;
            if (start <= end) {
                if (start <= time && time < end) {
                    return true;
                }
            } else if (end > time || time >= start) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInRangeAt(TimeOfDay2 from, TimeOfDay2 to, long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // Field 11 is Calendar.HOUR_OF_DAY and field 12 is Calendar.MINUTE.
        return isInRange(from, to, calendar.get(11), calendar.get(12));
    }

    public static long toUtcMillis(long millis) {
        // Uses the zone offset in effect at the current moment, not the offset at the given
        // instant.
        return millis - TimeZone.getDefault().getOffset(System.currentTimeMillis());
    }

    public static TimeOfDay2 addOffset(TimeOfDay2 time, long offset) {
        // The Calendar starts at the current date and time and only its hour and minute are
        // replaced. Only hour and minute are read back, so results wrap past midnight: 23:30 plus
        // one hour gives 0:30.
        Calendar calendar = Calendar.getInstance();
        calendar.set(11, time.hour);
        calendar.set(12, time.minute);
        calendar.setTimeInMillis(calendar.getTimeInMillis() + offset);
        return new TimeOfDay2(calendar.get(11), calendar.get(12));
    }

    /**
     * Only the minute is zero-padded: (9, 5) gives "9:05".
     */
    public static String formatHourMinute(int hour, int minute) {
        StringBuilder sb = new StringBuilder();
        sb.append(hour);
        sb.append(":");
        sb.append(minute < 10 ? "0" : "");
        sb.append(minute);
        return sb.toString();
    }

    /**
     * Maps codes 1 to 5 to names; any other value, including 0 or a negative number, gives
     * "Invalid".
     */
    public static String overflowName(int overflow) {
        switch (overflow) {
            case 1:
                return "Clip";
            case 2:
                return "Ellipsis";
            case 3:
                return "Visible";
            case 4:
                return "StartEllipsis";
            case 5:
                return "MiddleEllipsis";
            default:
                return "Invalid";
        }
    }
}
