package com.samsung.android.libcalendar.time;

import com.samsung.android.libcalendar.common.purejava.time.Time;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Stand-in for the calendar library's solar {@link Time}: a wall-clock time in one time zone, kept
 * in a lenient GregorianCalendar. Months are zero-based and week days use Calendar numbering, as
 * the Time interface says. Setting a time zone (setTimeZoneID / switchTimeZone) keeps the instant.
 */
public class CalendarTime implements Time {

    private static final long serialVersionUID = 1L;

    /** Julian day number of 1970-01-01. */
    private static final int EPOCH_JULIAN_DAY = 2440588;

    private final GregorianCalendar calendar;
    private boolean allDay;
    private int calendarType;
    // Field values as last given to set(...)/setUnNormalizedTime, before normalization.
    private final int[] unNormalized = new int[6];

    public CalendarTime() {
        this(TimeZone.getDefault().getID());
    }

    public CalendarTime(String timeZoneId) {
        calendar = new GregorianCalendar(TimeZone.getTimeZone(timeZoneId));
        calendar.setLenient(true);
        calendar.setTimeInMillis(System.currentTimeMillis());
        keepUnNormalized();
    }

    public CalendarTime(Time time) {
        this(time.getTimeZoneID());
        set(time);
    }

    /** The current time in the device's time zone. */
    public static CalendarTime now() {
        return new CalendarTime();
    }

    /** The current time in the given time zone. */
    public static CalendarTime now(String timeZoneId) {
        return new CalendarTime(timeZoneId == null ? TimeZone.getDefault().getID() : timeZoneId);
    }

    private void keepUnNormalized() {
        unNormalized[0] = calendar.get(Calendar.YEAR);
        unNormalized[1] = calendar.get(Calendar.MONTH);
        unNormalized[2] = calendar.get(Calendar.DAY_OF_MONTH);
        unNormalized[3] = calendar.get(Calendar.HOUR_OF_DAY);
        unNormalized[4] = calendar.get(Calendar.MINUTE);
        unNormalized[5] = calendar.get(Calendar.SECOND);
    }

    private CalendarTime add(int field, int amount) {
        calendar.add(field, amount);
        keepUnNormalized();
        return this;
    }

    private CalendarTime setField(int field, int value) {
        calendar.set(field, value);
        calendar.getTimeInMillis();
        keepUnNormalized();
        return this;
    }

    @Override
    public CalendarTime addDay(int i) {
        return add(Calendar.DAY_OF_MONTH, i);
    }

    @Override
    public CalendarTime addHour(int i) {
        return add(Calendar.HOUR_OF_DAY, i);
    }

    @Override
    public CalendarTime addMinute(int i) {
        return add(Calendar.MINUTE, i);
    }

    @Override
    public CalendarTime addMonth(int i) {
        return add(Calendar.MONTH, i);
    }

    @Override
    public CalendarTime addSecond(int i) {
        return add(Calendar.SECOND, i);
    }

    @Override
    public CalendarTime addYear(int i) {
        return add(Calendar.YEAR, i);
    }

    @Override
    public int compareTo(Time time) {
        return Long.compare(getTimeInMillis(), time.getTimeInMillis());
    }

    @Override
    public int getActualMaximum(Field field) {
        return calendar.getActualMaximum(field.value());
    }

    @Override
    public int getCalendarType() {
        return calendarType;
    }

    @Override
    public CalendarTime getClone() {
        CalendarTime copy = new CalendarTime(getTimeZoneID());
        copy.set(this);
        return copy;
    }

    @Override
    public int getDaysOfMonth() {
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    public String getDebugString() {
        return getFormattedStringFromPattern("yyyy-MM-dd HH:mm:ss", Locale.US) + " " + getTimeZoneID()
                + (allDay ? " allDay" : "");
    }

    @Override
    public WeekDay getFirstDayOfWeek() {
        return WeekDay.fromValue(calendar.getFirstDayOfWeek());
    }

    @Override
    public String getFormattedStringFromPattern(String pattern, Locale locale) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, locale == null ? Locale.getDefault() : locale);
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }

    /** Offset of this zone from GMT at this instant, in milliseconds. */
    @Override
    public long getGMTOffSet() {
        return calendar.getTimeZone().getOffset(calendar.getTimeInMillis());
    }

    @Override
    public int getHour() {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    @Override
    public int getJulianDay() {
        LocalDate date = LocalDate.of(getYear(), getMonth() + 1, getMonthDay());
        return (int) (date.toEpochDay() + EPOCH_JULIAN_DAY);
    }

    @Override
    public int getMinute() {
        return calendar.get(Calendar.MINUTE);
    }

    @Override
    public int getMonth() {
        return calendar.get(Calendar.MONTH);
    }

    @Override
    public int getMonthDay() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * RFC 2445 DATE ("20240131") for all-day, else DATE-TIME ("20240131T093000"), with a trailing
     * "Z" when the zone is UTC.
     */
    @Override
    public String getRFC2445Format(boolean allDay) {
        if (allDay) {
            return String.format(Locale.US, "%04d%02d%02d", getYear(), getMonth() + 1, getMonthDay());
        }
        String text = String.format(Locale.US, "%04d%02d%02dT%02d%02d%02d", getYear(), getMonth() + 1,
                getMonthDay(), getHour(), getMinute(), getSecond());
        return isUtc() ? text + "Z" : text;
    }

    private boolean isUtc() {
        String id = getTimeZoneID();
        return Constant.TIMEZONE_ID_UTC.value().equals(id) || "GMT".equals(id) || "Etc/UTC".equals(id);
    }

    @Override
    public int getSecond() {
        return calendar.get(Calendar.SECOND);
    }

    @Override
    public long getTimeInMillis() {
        return calendar.getTimeInMillis();
    }

    @Override
    public String getTimeZoneID() {
        return calendar.getTimeZone().getID();
    }

    @Override
    public int getUnNormalizedHour() {
        return unNormalized[3];
    }

    @Override
    public int getUnNormalizedMinute() {
        return unNormalized[4];
    }

    @Override
    public int getUnNormalizedMonth() {
        return unNormalized[1];
    }

    @Override
    public int getUnNormalizedMonthDay() {
        return unNormalized[2];
    }

    @Override
    public int getUnNormalizedSecond() {
        return unNormalized[5];
    }

    @Override
    public int getUnNormalizedYear() {
        return unNormalized[0];
    }

    @Override
    public WeekDay getWeekDay() {
        return WeekDay.fromValue(calendar.get(Calendar.DAY_OF_WEEK));
    }

    @Override
    public int getWeekNumOfYear() {
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }

    @Override
    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    @Override
    public int getYearDay() {
        return calendar.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    public boolean isAllDay() {
        return allDay;
    }

    @Override
    public boolean isInDST() {
        return calendar.getTimeZone().inDaylightTime(calendar.getTime());
    }

    @Override
    public CalendarTime set(int year, int month, int monthDay) {
        return set(year, month, monthDay, 0, 0, 0);
    }

    @Override
    public CalendarTime set(int year, int month, int monthDay, int hour, int minute, int second) {
        setUnNormalizedTime(year, month, monthDay, hour, minute, second);
        return this;
    }

    @Override
    public CalendarTime set(long millis) {
        calendar.setTimeInMillis(millis);
        keepUnNormalized();
        return this;
    }

    /** Copies the zone, instant, all-day flag and calendar type of the other time. */
    @Override
    public CalendarTime set(Time time) {
        calendar.setTimeZone(TimeZone.getTimeZone(time.getTimeZoneID()));
        calendar.setTimeInMillis(time.getTimeInMillis());
        allDay = time.isAllDay();
        calendarType = time.getCalendarType();
        keepUnNormalized();
        return this;
    }

    @Override
    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    @Override
    public void setCalendarType(int calendarType) {
        this.calendarType = calendarType;
    }

    /**
     * Reads "yyyyMMdd", "yyyyMMddTHHmmss" or "yyyyMMddTHHmmssZ". A date alone makes an all-day
     * time; a trailing Z puts the time in UTC. Returns false when the text is not in that form.
     */
    @Override
    public boolean setFromRFC2445Format(String str) {
        if (str == null) {
            return false;
        }
        String text = str.trim();
        boolean utc = text.endsWith("Z") || text.endsWith("z");
        if (utc) {
            text = text.substring(0, text.length() - 1);
        }
        if (!text.matches("\\d{8}(T\\d{6})?")) {
            return false;
        }
        int year = Integer.parseInt(text.substring(0, 4));
        int month = Integer.parseInt(text.substring(4, 6)) - 1;
        int day = Integer.parseInt(text.substring(6, 8));
        int hour = 0;
        int minute = 0;
        int second = 0;
        boolean dateOnly = text.length() == 8;
        if (!dateOnly) {
            hour = Integer.parseInt(text.substring(9, 11));
            minute = Integer.parseInt(text.substring(11, 13));
            second = Integer.parseInt(text.substring(13, 15));
        }
        if (utc) {
            calendar.setTimeZone(TimeZone.getTimeZone(Constant.TIMEZONE_ID_UTC.value()));
        }
        allDay = dateOnly;
        set(year, month, day, hour, minute, second);
        return true;
    }

    @Override
    public CalendarTime setHour(int i) {
        return setField(Calendar.HOUR_OF_DAY, i);
    }

    /** Midnight of the given Julian day in this zone; returns its instant. */
    @Override
    public long setJulianDay(int julianDay) {
        LocalDate date = LocalDate.ofEpochDay((long) julianDay - EPOCH_JULIAN_DAY);
        set(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth(), 0, 0, 0);
        return getTimeInMillis();
    }

    @Override
    public CalendarTime setMinute(int i) {
        return setField(Calendar.MINUTE, i);
    }

    @Override
    public CalendarTime setMonth(int i) {
        return setField(Calendar.MONTH, i);
    }

    @Override
    public CalendarTime setMonthDay(int i) {
        return setField(Calendar.DAY_OF_MONTH, i);
    }

    @Override
    public CalendarTime setSecond(int i) {
        calendar.set(Calendar.MILLISECOND, 0);
        return setField(Calendar.SECOND, i);
    }

    /** Moves to another zone keeping the instant, so the wall-clock fields change. */
    @Override
    public CalendarTime setTimeZoneID(String str) {
        long millis = calendar.getTimeInMillis();
        calendar.setTimeZone(TimeZone.getTimeZone(str));
        calendar.setTimeInMillis(millis);
        keepUnNormalized();
        return this;
    }

    @Override
    public void setUnNormalizedTime(int year, int month, int monthDay, int hour, int minute, int second) {
        calendar.clear();
        calendar.set(year, month, monthDay, hour, minute, second);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.getTimeInMillis();
        unNormalized[0] = year;
        unNormalized[1] = month;
        unNormalized[2] = monthDay;
        unNormalized[3] = hour;
        unNormalized[4] = minute;
        unNormalized[5] = second;
    }

    @Override
    public CalendarTime setWeekDay(WeekDay weekDay) {
        return setField(Calendar.DAY_OF_WEEK, weekDay.value());
    }

    @Override
    public CalendarTime setYear(int i) {
        return setField(Calendar.YEAR, i);
    }

    @Override
    public CalendarTime setYearDay(int i) {
        return setField(Calendar.DAY_OF_YEAR, i);
    }

    @Override
    public void switchTimeZone(String str) {
        setTimeZoneID(str);
    }

    @Override
    public CalendarTime clone() {
        return getClone();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CalendarTime && ((CalendarTime) other).getTimeInMillis() == getTimeInMillis()
                && ((CalendarTime) other).getTimeZoneID().equals(getTimeZoneID())
                && ((CalendarTime) other).allDay == allDay;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(getTimeInMillis());
    }

    @Override
    public String toString() {
        return getDebugString();
    }
}
