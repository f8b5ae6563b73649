/*
 * Holds a time of day as milliseconds from midnight, derives that offset from an instant in the
 * default time zone, and prints it as HH:mm.
 */
package app.reminder.pattern;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public final class TimeOfDay2 {
    public final long millis;

    public TimeOfDay2(long millis) {
        this.millis = millis;
    }

    // Milliseconds elapsed since local midnight of the given instant.
    public static long toMillisOfDay(long timeMillis) {
        // Instants before the epoch return 0.
        if (timeMillis < 0) {
            return 0L;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        Calendar calendar2 = Calendar.getInstance();
        // calendar2 becomes local midnight of the instant's date: fields 1, 2 and 5 are year,
        // month and day, and fields 11 to 14 are cleared. An instant at 09:15 local time gives
        // 33,300,000.
        calendar2.set(1, calendar.get(1));
        calendar2.set(2, calendar.get(2));
        calendar2.set(5, calendar.get(5));
        calendar2.set(11, 0);
        calendar2.set(12, 0);
        calendar2.set(13, 0);
        calendar2.set(14, 0);
        return calendar.getTimeInMillis() - calendar2.getTimeInMillis();
    }

    public final String toString() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // Formatting in UTC shows the offset as clock time, so 30,600,000 prints 08:30 and
        // -3,600,000 prints -01:00.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        long millisOfDay = this.millis;
        if (millisOfDay >= 0) {
            return simpleDateFormat.format(Long.valueOf(millisOfDay));
        }
        return "-" + simpleDateFormat.format(Long.valueOf(-millisOfDay));
    }
}
