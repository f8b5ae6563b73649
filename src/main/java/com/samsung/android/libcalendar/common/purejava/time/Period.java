/*
 * Pairs a start and end Time with an all-day flag, and derives day-shifted copies and the day span
 * from them. equals and hashCode both use all three fields.
 */
package com.samsung.android.libcalendar.common.purejava.time;

import java.io.Serializable;
import java.util.Objects;

public class Period implements Serializable {

    /**
     * This is the only non-final field. start and end are final references, but the Time objects
     * they point to can still change through their setters.
     */
    public boolean allDay;
    public final Time start;
    public final Time end;

    public Period(Time start, Time end) {
        allDay = false;
        this.start = start;
        this.end = end;
    }

    public Period(Time start, Time end, boolean allDay) {
        this.start = start;
        this.end = end;
        this.allDay = allDay;
    }

    /**
     * The Time that addDay returns is ignored, so the shift shows only if addDay changes the
     * cloned Time in place. For example, add(-1) moves both ends back one day.
     */
    public Period add(int days) {
        Period period = getClone();
        period.start.addDay(days);
        period.end.addDay(days);
        return period;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        Period period = (Period) other;
        return this.allDay == period.allDay && Objects.equals(this.start, period.start) && Objects.equals(this.end, period.end);
    }

    public Period getClone() {
        return new Period(start.getClone(), end.getClone(), allDay);
    }

    /**
     * Subtracts whole Julian day numbers and ignores time of day. A start on day 2460000 and an
     * end on day 2460002 give 2, and a same-day period gives 0.
     */
    public int getDayGap() {
        return end.getJulianDay() - start.getJulianDay();
    }

    @Override
    public int hashCode() {
        // Folds the fields as (start hash * 31 + end hash) * 31 + flag, where the flag is 1 when
        // allDay is set.
        return ((((this.start.hashCode() * 31) + this.end.hashCode()) * 31) + (this.allDay ? 1 : 0));
    }

    @Override
    public String toString() {
        return "[" + start.getDebugString() + " - " + end.getDebugString()+ " / " + allDay + "]";
    }
}
