package app.lunar;

import android.icu.util.ChineseCalendar;
import android.icu.util.TimeZone;

/**
 * The {@link LunarTable} of lunar years 1881 to 2102, read from the platform's Chinese lunisolar
 * calendar. Day numbers count from the table's epoch as {@link LunarCalendar#setSolarDate} does
 * (the proleptic Gregorian day number less 686685). Year index i covers lunar year 1881 + i;
 * getYearInfo(i) is the day number of the last day of lunar year 1880 + i. Each year has 14 month
 * entries: the lengths of its months in order, then the slot of its leap month (127 for none).
 */
final class ChineseCalendarTable implements LunarTable {

    private static final int FIRST_YEAR = 1881;
    private static final int YEARS = 223;
    /** ChineseCalendar's extended year of Gregorian year 0. */
    private static final int EXTENDED_YEAR_OFFSET = 2637;
    /** Day number of 1970-01-01 in the table's count. */
    private static final int EPOCH_DAY_OFFSET = 719163 - 686685;
    private static final int NO_LEAP_MONTH = 127;

    private final int[] yearInfo = new int[YEARS];
    private final int[] monthInfo = new int[YEARS * 14];
    private final boolean[] monthsRead = new boolean[YEARS];

    ChineseCalendarTable() {
        for (int i = 0; i < YEARS; i++) {
            yearInfo[i] = newYearDay(FIRST_YEAR + i) - 1;
        }
    }

    @Override
    public int getYearInfo(int i) {
        return yearInfo[i];
    }

    @Override
    public synchronized int getMonthInfo(int i) {
        int year = i / 14;
        if (!monthsRead[year]) {
            readMonths(year);
            monthsRead[year] = true;
        }
        return monthInfo[i];
    }

    private static ChineseCalendar calendarAtNewYear(int lunarYear) {
        ChineseCalendar calendar = new ChineseCalendar(TimeZone.GMT_ZONE);
        calendar.clear();
        calendar.set(ChineseCalendar.EXTENDED_YEAR, lunarYear + EXTENDED_YEAR_OFFSET);
        calendar.set(ChineseCalendar.MONTH, 0);
        calendar.set(ChineseCalendar.IS_LEAP_MONTH, 0);
        calendar.set(ChineseCalendar.DAY_OF_MONTH, 1);
        return calendar;
    }

    private static int dayNumber(ChineseCalendar calendar) {
        return (int) Math.floorDiv(calendar.getTimeInMillis(), 86400000L) + EPOCH_DAY_OFFSET;
    }

    private static int newYearDay(int lunarYear) {
        return dayNumber(calendarAtNewYear(lunarYear));
    }

    private void readMonths(int yearIndex) {
        int base = yearIndex * 14;
        int lunarYear = FIRST_YEAR + yearIndex;
        monthInfo[base + 13] = NO_LEAP_MONTH;
        ChineseCalendar calendar = calendarAtNewYear(lunarYear);
        int nextNewYear = newYearDay(lunarYear + 1);
        int monthStart = dayNumber(calendar);
        for (int slot = 0; slot < 13 && monthStart < nextNewYear; slot++) {
            if (calendar.get(ChineseCalendar.IS_LEAP_MONTH) == 1) {
                monthInfo[base + 13] = slot;
            }
            calendar.add(ChineseCalendar.MONTH, 1);
            int nextStart = dayNumber(calendar);
            monthInfo[base + slot] = nextStart - monthStart;
            monthStart = nextStart;
        }
    }
}
