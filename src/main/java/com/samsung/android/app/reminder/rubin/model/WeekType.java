package com.samsung.android.app.reminder.rubin.model;

import java.util.Calendar;

public enum WeekType {
    ALL,
    WEEKDAY,
    WEEKEND,
    SUNDAY,
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    UNKNOWN;

    /**
     * A null or unrecognized name yields UNKNOWN instead of throwing.
     */
    public static WeekType fromString(String name) {
        try {
            return WeekType.valueOf(name);
        } catch (IllegalArgumentException | NullPointerException exception) {
            return UNKNOWN;
        }
    }

    /**
     * Returns occurrence ratio of this week type.
     *
     * @return Occurrence ratio of this week type.
     */
    public double getDaysRatio() {
        // Fraction of a seven-day week this type covers; for example, WEEKDAY covers 5 of 7 days,
        // about 0.714. UNKNOWN covers none and returns 0.
        switch (this) {
            case ALL:
                return 1.0;
            case WEEKDAY:
                return 5.0 / 7.0;
            case WEEKEND:
                return 2.0 / 7.0;
            case SUNDAY:
            case MONDAY:
            case TUESDAY:
            case WEDNESDAY:
            case THURSDAY:
            case FRIDAY:
            case SATURDAY:
                return 1.0 / 7.0;
            default:
                return 0.0;
        }
    }

    /**
     * Returns whether the given time which is in milliseconds satisfies this week type.
     *
     * @param millis Time in milliseconds.
     * @return Returns true if the given time satisfies this week type. Otherwise, returns false.
     */
    public boolean isSatisfied(long millis) {
        // Day checks use the device's default time zone through Calendar.getInstance(), so the
        // same millis can fall on a different day in another zone.
        switch (this) {
            case ALL:
                return true;
            case WEEKDAY:
                // Weekday is from Monday to Friday.
                Calendar weekday = Calendar.getInstance();
                weekday.setTimeInMillis(millis);
                int weekdayDay = weekday.get(Calendar.DAY_OF_WEEK);
                return weekdayDay >= Calendar.MONDAY && weekdayDay <= Calendar.FRIDAY;
            case WEEKEND:
                // Weekend is from Saturday to Sunday.
                Calendar weekend = Calendar.getInstance();
                weekend.setTimeInMillis(millis);
                int weekendDay = weekend.get(Calendar.DAY_OF_WEEK);
                return weekendDay == Calendar.SATURDAY || weekendDay == Calendar.SUNDAY;
            case SUNDAY:
            case MONDAY:
            case TUESDAY:
            case WEDNESDAY:
            case THURSDAY:
            case FRIDAY:
            case SATURDAY:
                // On a mismatch this falls through to default and returns false.
                if (getDayOfWeek(millis) == this) {
                    return true;
                }
            // UNKNOWN lands here and is never satisfied.
            default:
                return false;
        }
    }

    /**
     * Returns day of week corresponding to the given time.
     *
     * @param millis Time in milliseconds.
     * @return Returns day of week corresponding to the given time.
     */
    public static WeekType getDayOfWeek(long millis) {
        // The day is taken in the default time zone and locale of Calendar.getInstance().
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                return WeekType.SUNDAY;
            case Calendar.MONDAY:
                return WeekType.MONDAY;
            case Calendar.TUESDAY:
                return WeekType.TUESDAY;
            case Calendar.WEDNESDAY:
                return WeekType.WEDNESDAY;
            case Calendar.THURSDAY:
                return WeekType.THURSDAY;
            case Calendar.FRIDAY:
                return WeekType.FRIDAY;
            case Calendar.SATURDAY:
                return WeekType.SATURDAY;
            // Calendar returns only SUNDAY to SATURDAY for DAY_OF_WEEK, so this branch is a guard
            // that the switch requires.
            default:
                return WeekType.UNKNOWN;
        }
    }

    /**
     * Returns whether this week type is a single day of week.
     *
     * @return Returns true if this week type is a single day of week. Otherwise, returns false.
     */
    public boolean isDayOfWeek() {
        switch (this) {
            case SUNDAY:
            case MONDAY:
            case TUESDAY:
            case WEDNESDAY:
            case THURSDAY:
            case FRIDAY:
            case SATURDAY:
                return true;
            default:
                return false;
        }
    }

    /**
     * The order differs from the enum's own order: the week starts on Monday, and UNKNOWN is left
     * out.
     */
    public static WeekType[] getAllWeekTypes() {
        return new WeekType[]{WeekType.ALL, WeekType.WEEKDAY, WeekType.WEEKEND, WeekType.MONDAY,
                WeekType.TUESDAY, WeekType.WEDNESDAY, WeekType.THURSDAY, WeekType.FRIDAY,
                WeekType.SATURDAY, WeekType.SUNDAY};
    }

    /**
     * Runs from Monday to Sunday, unlike the enum's own order, which starts at SUNDAY.
     */
    public static WeekType[] getAllDaysOfWeek() {
        return new WeekType[]{WeekType.MONDAY, WeekType.TUESDAY, WeekType.WEDNESDAY,
                WeekType.THURSDAY, WeekType.FRIDAY, WeekType.SATURDAY, WeekType.SUNDAY};
    }
}
