/*
 * Orders SleepPatternInfo objects by ascending confidence using Double.compare. getSleepTime wraps
 * it in reverseOrder so the most confident candidate sorts first.
 */
package app.parking;

import app.reminder.pattern.SleepPatternInfo;

import java.util.Comparator;

public final class ConfidenceComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        SleepPatternInfo sleepPatternInfo = (SleepPatternInfo) obj;
        SleepPatternInfo sleepPatternInfo2 = (SleepPatternInfo) obj2;
        return Double.compare(sleepPatternInfo.confidence, sleepPatternInfo2.confidence);
    }
}
