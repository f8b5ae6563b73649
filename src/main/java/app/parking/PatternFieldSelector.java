/*
 * Picks one time from a CommutingPatternInfo by index: 1 gives workInTime, 2 gives workOutTime,
 * and any other index gives null. A null result makes the Optional chain in getCommutingTime end
 * empty.
 */
package app.parking;

import app.reminder.pattern.CommutingPatternInfo;

import java.util.function.Function;

public final class PatternFieldSelector implements Function {
    public final int index;

    public PatternFieldSelector(int index) {
        this.index = index;
    }

    @Override // java.util.function.Function
    public final Object apply(Object x) {
        CommutingPatternInfo commutingPatternInfo = (CommutingPatternInfo) x;
        if (this.index != 1) {
            if (this.index != 2) {
                return null;
            }
            return commutingPatternInfo.workOutTime;
        }
        return commutingPatternInfo.workInTime;
    }
}
