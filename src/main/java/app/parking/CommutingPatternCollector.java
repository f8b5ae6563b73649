/*
 * Converts each commuting pattern reported by the SDK into a CommutingPatternInfo and stores it in
 * the shared map, keyed by its week type. RubinPatternHelper.getCommutingTime creates this
 * collector over a fresh map and passes it to forEach. It then reads that map to choose one
 * pattern per day.
 */
package app.parking;

import app.reminder.pattern.CommutingPatternInfo;
import app.reminder.pattern.TimeOfDay2;
import com.samsung.android.app.reminder.rubin.model.WeekType;
import com.samsung.android.rubin.sdk.module.inferenceengine.commuting.model.CommutingPattern;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

public final class CommutingPatternCollector implements Consumer {
    public final HashMap patternMap;

    public CommutingPatternCollector(HashMap hashMap) {
        this.patternMap = hashMap;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object x) {
        CommutingPattern commutingPattern = (CommutingPattern) x;
        // The SDK week type is mapped to the app's WeekType through its string name, and the
        // result is the map key.
        WeekType fromString = WeekType.fromString(commutingPattern.getWeekType().toString());
        // Non-confident patterns get fixed times in place of the SDK values for both ends. Their
        // confidence and flags are still copied so the selector can rank them.
        long defaultValue = commutingPattern.isConfident() ? commutingPattern.getWorkInTime() : 28800000L;
        long workOutMillis;
        if (commutingPattern.isConfident()) {
            // Example: a work-out time of 3,600,000 ms is hour 1, which is below 12, so 86,400,000
            // ms is added to give 90,000,000 ms. A value of 64,800,000 ms is hour 18 and is kept
            // as it is.
            long workOutTime = commutingPattern.getWorkOutTime();
            // A work-out time before noon belongs to the following day.
            workOutMillis = TimeUnit.MILLISECONDS.toHours(workOutTime) < 12 ? workOutTime + TimeUnit.DAYS.toMillis(1L) : workOutTime;
        } else {
            workOutMillis = 61200000;
        }
        TimeOfDay2 workInTimeOfDay = new TimeOfDay2(defaultValue);
        TimeOfDay2 workOutTimeOfDay = new TimeOfDay2(workOutMillis);
        double confidence = commutingPattern.getConfidence();
        boolean isConfident = commutingPattern.isConfident();
        boolean isEnoughSampling = commutingPattern.isEnoughSampling();
        CommutingPatternInfo commutingPatternInfo = new CommutingPatternInfo();
        commutingPatternInfo.weekType = fromString;
        commutingPatternInfo.workInTime = workInTimeOfDay;
        commutingPatternInfo.workOutTime = workOutTimeOfDay;
        commutingPatternInfo.confidence = confidence;
        commutingPatternInfo.confident = isConfident;
        commutingPatternInfo.enoughSampling = isEnoughSampling;
        // A later pattern with the same week type replaces the earlier entry.
        this.patternMap.put(fromString, commutingPatternInfo);
    }
}
