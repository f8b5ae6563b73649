package com.samsung.android.app.reminder.data.sync.graph;

import com.google.gson.annotations.Expose;

/**
 * Only the fields relevant to the chosen type are meaningful. The int fields stay 0 when they are
 * absent.
 */
public class OutlookTaskRecurrencePattern {
    @Expose
    public String type; // one of Type
    /**
     * The number of type units between occurrences.
     */
    @Expose
    public int interval;

    @Expose
    public int month; // If type is one of Type.ABSOLUTE_YEARLY, Type.ABSOLUTE_MONTHLY
    @Expose
    public int dayOfMonth; // If type is one of Type.ABSOLUTE_YEARLY, Type.ABSOLUTE_MONTHLY
    @Expose
    public String index; // If type is one of Type.RELATIVE_YEARLY, Type.RELATIVE_MONTHLY
    /**
     * Day names used by weekly and relative types.
     */
    @Expose
    public String[] daysOfWeek;

    @Expose
    public String firstDayOfWeek;

    public interface Type {
        String DAILY = "daily";    // Event occurs daily
        String WEEKLY = "weekly";   // Event occurs on the same day or days of the week each week
        String ABSOLUTE_MONTHLY = "absoluteMonthly";  // Event occurs on the same day of the month each month
        String RELATIVE_MONTHLY = "relativeMonthly";   // Event occurs on the same relative day (such as first Monday) each month

        // Event occurs on the same day of a month at a yearly interval that is specified by the interval and month properties
        String ABSOLUTE_YEARLY = "absoluteYearly";
        // Event occurs on a relative day of a month (such as first Monday) at a yearly interval that is specified by the interval and month properties
        String RELATIVE_YEARLY = "relativeYearly";
    }
}
