/*
 * Picks one time from a SleepPatternInfo: index 1 gives wakeupTime, and every other index,
 * including 0 and 2, falls through to bedtime.
 */
package app.parking;

import app.reminder.pattern.SleepPatternInfo;

import java.util.function.Function;

public final class PatternSelector implements Function {
    public final int index;

    public PatternSelector(int index) {
        this.index = index;
    }

    @Override // java.util.function.Function
    public final Object apply(Object x) {
        SleepPatternInfo sleepPatternInfo = (SleepPatternInfo) x;
        if (this.index == 1) {
            return sleepPatternInfo.wakeupTime;
        }
        return sleepPatternInfo.bedtime;
    }
}
