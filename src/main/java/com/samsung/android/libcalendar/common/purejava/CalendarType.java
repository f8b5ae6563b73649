/*
 * Lists the calendar views with numeric codes and static checks that sort them into groups. Codes
 * go out through value and come back through fromValue, which sends unknown or unlisted codes to
 * MONTH.
 */
package com.samsung.android.libcalendar.common.purejava;

public enum CalendarType {
    INVALID(-1),
    TASK(1),
    DAY(2),
    DAY_AND_DETAIL(8),
    WEEK(3),
    MONTH(4),
    YEAR(6),
    REMINDER(7),
    DETAIL(9),
    AGENDA(10),
    TRASH(11),
    COVER(12),
    SIDE_PANE(13),
    SEARCH(14);

    /**
     * The constants are not in code order: DAY_AND_DETAIL (8) sits before WEEK (3). So ordinal()
     * does not match this code.
     */
    final int mValue;

    CalendarType(int value) {
        mValue = value;
    }

    /**
     * INVALID and DETAIL both fall back to MONTH, and every other type, DAY_AND_DETAIL included,
     * comes back unchanged. A null type throws NullPointerException from the switch.
     */
    public static CalendarType convertToMainType(CalendarType type) {
        switch (type) {
            case INVALID:
            case DETAIL:
                return MONTH;
            default:
                return type;
        }
    }

    /**
     * Any code not listed falls to MONTH, so fromValue(4) and fromValue(5) both give MONTH, and
     * fromValue(12) gives MONTH too, which means COVER is never returned here.
     */
    public static CalendarType fromValue(int value) {
        switch (value) {
            case -1: return INVALID;
            case 1: return TASK;
            case 2: return DAY;
            case 3: return WEEK;
            case 6: return YEAR;
            case 7: return REMINDER;
            case 8: return DAY_AND_DETAIL;
            case 9: return DETAIL;
            case 10: return AGENDA;
            case 11: return TRASH;
            case 13: return SIDE_PANE;
            case 14: return SEARCH;
            default: return MONTH;
        }
    }

    public static boolean isInvalidType(CalendarType type) {
        return type == CalendarType.INVALID;
    }

    /**
     * None of these four list types counts as a time calendar in isTimeCalendar.
     */
    public static boolean isListCalendarType(CalendarType type) {
        return type == TRASH || type == TASK || type == AGENDA || type == SEARCH;
    }

    /**
     * Only MONTH and REMINDER return true.
     */
    public static boolean isSupportingPaneSupported(CalendarType type) {
        switch (type) {
            case MONTH:
            case REMINDER:
                return true;
            default:
                return false;
        }
    }

    /**
     * DETAIL, COVER, SIDE_PANE, INVALID and the list types all return false.
     */
    public static boolean isTimeCalendar(CalendarType type) {
        switch (type) {
            case DAY:
            case DAY_AND_DETAIL:
            case WEEK:
            case MONTH:
            case REMINDER:
            case YEAR:
                return true;
            default: return false;
        }
    }

    public int value() {
        return mValue;
    }
}
