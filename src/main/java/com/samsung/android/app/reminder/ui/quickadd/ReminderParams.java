/*
 * Serializable value holding a reminder's title, all-day flag and time in milliseconds, with
 * value-based equality and hashing over all three fields.
 */
package com.samsung.android.app.reminder.ui.quickadd;


import java.io.Serializable;
import java.util.Objects;

public class ReminderParams implements Serializable {
    private static final long serialVersionUID = 1;
    private boolean isAllDay;
    private long timeMillis;
    private String title;

    /**
     * The no-argument form leaves title null, isAllDay false and timeMillis 0.
     */
    public ReminderParams() {
    }

    public ReminderParams(String title, boolean isAllDay, long timeMillis) {
        this.title = title;
        this.isAllDay = isAllDay;
        this.timeMillis = timeMillis;
    }

    public ReminderParams getClone() {
        // The new instance gets the same three values; the title string itself is shared, which is
        // harmless since strings are immutable.
        return new ReminderParams(this.title, this.isAllDay, this.timeMillis);
    }

    public long getTimeMillis() {
        return this.timeMillis;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isAllDay() {
        return this.isAllDay;
    }

    public void setAllDay(boolean isAllDay) {
        this.isAllDay = isAllDay;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // For example, title "Buy milk", not all-day, time 0 prints as title[Buy milk]
        // isAllDay[false] timeMillis[0].
        StringBuilder builder = new StringBuilder("title[").append(this.title).append("] isAllDay[").append(this.isAllDay).append("] timeMillis[");
        return builder.append(this.timeMillis).append("]").toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class comparison means an instance never equals one of a subclass even with
        // identical fields.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ReminderParams rp = (ReminderParams) obj;
        if (this.isAllDay != rp.isAllDay) {
            return false;
        }
        if (this.timeMillis != rp.timeMillis) {
            return false;
        }
        // Objects.equals lets two null titles compare equal.
        return Objects.equals(this.title, rp.title);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields equals compares, so equal objects always hash alike; a null
        // title is allowed.
        return Objects.hash(new Object[]{this.title, Boolean.valueOf(this.isAllDay), Long.valueOf(this.timeMillis)});
    }
}
