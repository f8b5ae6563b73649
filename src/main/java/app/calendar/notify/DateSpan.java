package app.calendar.notify;

import com.samsung.android.libcalendar.common.purejava.time.Time;
import com.samsung.android.libcalendar.time.CalendarTime;

public final class DateSpan {

    /** Month key of the first date: (year * 12 + month) * 5 */
    public int monthKey;
    /** Signed calendar-day difference from the second date to the first */
    public long dayDifference;
    /** True when the two dates fall in different calendar years */
    public boolean yearChanged;

    public static DateSpan between(long epochA, long epochB) {
        DateSpan span = new DateSpan();
        CalendarTime timeB = CalendarTime.now().set(epochB);
        int yearB = timeB.getYear();

        CalendarTime timeA = CalendarTime.now().set(epochA);
        int yearA = timeA.getYear();

        span.yearChanged = yearB != yearA;

        // head is the date in the earlier year, tail the other one
        CalendarTime head = yearB > yearA ? timeA : timeB;
        CalendarTime tail = yearB > yearA ? timeB : timeA;
        CalendarTime cursor = CalendarTime.now().set(head.getTimeInMillis());

        // Starts from the year-day gap only; whole years between head and tail are added below,
        // each counted with its actual length, so leap years are included.
        span.dayDifference = (long) tail.getYearDay() - head.getYearDay();

        while (cursor.getYear() < tail.getYear()) {
            span.dayDifference += (long) cursor.getActualMaximum(Time.Field.YEAR_DAY);
            cursor.addYear(1);
        }

        // The sum counts from head to tail; negating when B is in the later year keeps the sign as
        // A minus B.
        if (yearB > yearA) {
            span.dayDifference *= -1;
        }

        // Uses A's year and month regardless of which date came first.
        span.monthKey = (timeA.getYear() * 12 + timeA.getMonth()) * 5;
        return span;
    }
}
