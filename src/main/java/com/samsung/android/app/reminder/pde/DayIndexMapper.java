/*
 * Turns a day index into the leave-home time and confidence held by one GoToWorkPattern, so it can
 * be passed wherever a Kotlin one-argument function is expected.
 */
package com.samsung.android.app.reminder.pde;

import app.data.visits.GoToWorkPattern;
import app.data.visits.TimeConfidence;

import kotlin.jvm.functions.Function1;
/**
 * Maps a day index (0 to 6) to the time and confidence stored for that day.
 */
public final class DayIndexMapper implements Function1 {
    public final GoToWorkPattern dayData;

    public DayIndexMapper(final GoToWorkPattern pattern) {
        this.dayData = pattern;
    }

    /**
     * The argument must be an Integer, or the cast fails with ClassCastException before the range
     * check. For index 2 with seven-entry arrays, the result pairs toLocalTime(leaveHomeTime[2])
     * with leaveHomeConfidence[2].
     */
    @Override
    public final Object invoke(final Object dayIndex) {
        Object pattern = dayData;
        float[] confidences = ((GoToWorkPattern) pattern).leaveHomeConfidence;
        int intValue = ((Integer) dayIndex).intValue();
        if (intValue >= 0 && intValue <= 6) {
            float[] times = ((GoToWorkPattern) pattern).leaveHomeTime;
            // If either array does not hold exactly seven entries, every valid index gets the time
            // converted from 0.0 and a confidence of -1.0, and neither array is read.
            if (times.length != 7 || confidences.length != 7) {
                return new TimeConfidence(GoToWorkPattern.toLocalTime(0.0f), -1.0f);
            }
            return new TimeConfidence(GoToWorkPattern.toLocalTime(times[intValue]), confidences[intValue]);
        }
        // Indexes below 0 or above 6 are rejected even when the arrays are malformed, because the
        // range check runs first.
        throw new IllegalArgumentException("Invalid day index");
    }
}
