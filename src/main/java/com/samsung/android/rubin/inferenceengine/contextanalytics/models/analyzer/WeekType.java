/*
 * Lists day groupings (every day, weekdays, weekend), the seven single days and UNKNOWN, and maps
 * them to and from java.util.Calendar day constants. Timestamps become days through a Calendar,
 * which callers may pass in for reuse; the passed calendar has its time overwritten. Next-day and
 * distance results come from ordinals, so reordering the constants changes them.
 */
package com.samsung.android.rubin.inferenceengine.contextanalytics.models.analyzer;

import java.util.Calendar;

public enum WeekType {
    /**
     * Ordinals run SUNDAY 3, MONDAY 4 up to SATURDAY 9, which getNextDay and
     * getForwardDistanceInDays rely on.
     */
    ALL, WEEKDAY, WEEKEND, SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY,
    UNKNOWN;

    /**
     * A null string, or any string that is not an exact constant name such as "monday", yields
     * UNKNOWN instead of throwing.
     */
    public static WeekType fromString(String str) {
        try {
            return WeekType.valueOf(str);
        } catch (IllegalArgumentException | NullPointerException e) {
            return UNKNOWN;
        }
    }

    /**
     * Monday-first order, unlike the Sunday-first ordinals; UNKNOWN and the groups are left out.
     */
    public static WeekType[] getAllDaysOfWeek() {
        return new WeekType[] {MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY};
    }

    /**
     * Every constant except UNKNOWN, with SUNDAY moved after SATURDAY.
     */
    public static WeekType[] getAllWeekTypes() {
        return new WeekType[] {
                ALL, WEEKDAY, WEEKEND, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY,
                SUNDAY
        };
    }

    /**
     * Sets the given calendar to the timestamp, so the caller's calendar is changed; its time zone
     * decides the day.
     */
    public static WeekType getDayOfWeek(Calendar calendar, long timestamp) {
        calendar.setTimeInMillis(timestamp);
        return getDayOfWeek(calendar.get(Calendar.DAY_OF_WEEK));
    }

    /**
     * Accepts Calendar.DAY_OF_WEEK values 1 (SUNDAY) to 7 (SATURDAY); any other int gives UNKNOWN.
     */
    public static WeekType getDayOfWeek(int dayOfWeek) {
        switch (dayOfWeek) {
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
            case Calendar.SUNDAY:
                return WeekType.SUNDAY;
            default:
                return WeekType.UNKNOWN;
        }
    }

    public static WeekType getDayOfWeek(long timestamp) {
        return getDayOfWeek(Calendar.getInstance(), timestamp);
    }

    /**
     * Share of a week that each type covers; for example WEEKDAY gives 5/7, about 0.714, and
     * UNKNOWN falls through to 0.0.
     */
    public double getDaysRatio() {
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
        }
        return 0.0;
    }

    /**
     * Days to move forward from this day to the target, computed from ordinals. For example,
     * FRIDAY (8) to MONDAY (4) gives 7 - |4 - 8| = 3, SUNDAY (3) to SATURDAY (9) gives 6, and the
     * same day gives 0. Groups and UNKNOWN pass through the same arithmetic without any check.
     */
    public int getForwardDistanceInDays(WeekType weekType) {
        return ordinal() <= weekType.ordinal() ? weekType.ordinal() - ordinal() :
                7 - Math.abs(weekType.ordinal() - ordinal());
    }

    /**
     * Throws for groups and UNKNOWN. SATURDAY wraps to SUNDAY, and any other day takes the next
     * ordinal, so SUNDAY (3) becomes MONDAY (4).
     */
    public WeekType getNextDay() throws IllegalArgumentException {

        if (!isDayOfWeek())
            throw new IllegalArgumentException("Use this method on weekdays only!!");
        else if (this == SATURDAY)
            return WeekType.SUNDAY;
        else
            return WeekType.values()[ordinal() + 1];
    }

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
        }

        return false;
    }

    public boolean isSatisfied(long timestamp) {
        return isSatisfied(Calendar.getInstance(), timestamp);
    }

    /**
     * ALL never touches the calendar. WEEKDAY and WEEKEND read DAY_OF_WEEK directly, single days
     * compare through getDayOfWeek, and UNKNOWN is false for every timestamp.
     */
    public boolean isSatisfied(Calendar calendar, long timestamp) {
        switch (this) {
            case ALL:
                return true;
            case WEEKDAY:
                calendar.setTimeInMillis(timestamp);
                int weekday = calendar.get(Calendar.DAY_OF_WEEK);
                return weekday != Calendar.SATURDAY && weekday != Calendar.SUNDAY;
            case WEEKEND:
                calendar.setTimeInMillis(timestamp);
                int weekend = calendar.get(Calendar.DAY_OF_WEEK);
                return weekend == Calendar.SATURDAY || weekend == Calendar.SUNDAY;
            case SUNDAY:
            case MONDAY:
            case TUESDAY:
            case WEDNESDAY:
            case THURSDAY:
            case FRIDAY:
            case SATURDAY:
                return getDayOfWeek(calendar, timestamp) == this;
        }
        return false;
    }

    public boolean isWeekday() {
        switch (this) {
            case MONDAY:
            case TUESDAY:
            case WEDNESDAY:
            case THURSDAY:
            case FRIDAY:
                return true;
        }
        return false;
    }

    public boolean isWeekend() {
        switch (this) {
            case SUNDAY:
            case SATURDAY:
                return true;
        }
        return false;
    }

    /**
     * Inverse of getDayOfWeek(int) for single days; groups and UNKNOWN return -1.
     */
    public int toJavaWeek() {
        switch (this) {
            case SUNDAY:
                return Calendar.SUNDAY;
            case MONDAY:
                return Calendar.MONDAY;
            case TUESDAY:
                return Calendar.TUESDAY;
            case WEDNESDAY:
                return Calendar.WEDNESDAY;
            case THURSDAY:
                return Calendar.THURSDAY;
            case FRIDAY:
                return Calendar.FRIDAY;
            case SATURDAY:
                return Calendar.SATURDAY;
        }
        return -1;
    }
}
