package com.samsung.android.app.reminder.data.sync.graph;

import com.google.gson.annotations.Expose;

/**
 * Recurrence rule made of how often a task repeats and over what span.
 */
public class OutlookTaskRecurrence {
    @Expose
    public OutlookTaskRecurrencePattern pattern; // Defines the pattern that specifies how often the event occurs
    @Expose
    public OutlookTaskRecurrenceRange range; // Defines the period over which the event occurs
}
