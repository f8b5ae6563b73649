package com.samsung.android.app.reminder.data.sync.graph;

import com.google.gson.annotations.Expose;

/**
 * The value of type decides whether endDate or numberOfOccurrences applies.
 */
public class OutlookTaskRecurrenceRange {
    @Expose
    public String type; // endDate, noEnd, numbered

    @Expose
    public String startDate; // Format: yyyy-MM-dd
    @Expose
    public String endDate; // Format: yyyy-MM-dd
    @Expose
    public String recurrenceTimeZone;
    /**
     * Only used when type is "numbered". It is 0 when absent.
     */
    @Expose
    public int numberOfOccurrences; // specify how many times the event occurs

}
