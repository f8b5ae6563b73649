/*
 * Turns each sleep pattern from the SDK into a SleepPatternInfo and stores it in the shared map
 * under its week type. getSleepTime builds this collector over a fresh map and afterwards picks
 * one pattern per day from that map.
 */
package app.parking;

import app.reminder.pattern.SleepPatternInfo;
import app.reminder.pattern.TimeOfDay2;
import com.samsung.android.app.reminder.rubin.model.WeekType;
import com.samsung.android.rubin.sdk.module.inferenceengine.sleep.model.SleepPattern;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

public final class SleepPatternCollector implements Consumer {
    public final HashMap patternMap;

    public SleepPatternCollector(HashMap hashMap) {
        this.patternMap = hashMap;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object x) {
        SleepPattern sleepPattern = (SleepPattern) x;
        WeekType fromString = WeekType.fromString(sleepPattern.getWeekType().toString());
        // Non-confident patterns take fixed wake-up and bed times in place of the SDK values.
        // Their confidence and flags are still copied so they can be ranked.
        long defaultValue = sleepPattern.isConfident() ? sleepPattern.getWakeupTime() : 25200000L;
        long bedTimeMillis;
        if (sleepPattern.isConfident()) {
            // Example: a bed time of 7,200,000 ms is hour 2, below 12, so 86,400,000 ms is added
            // to give 93,600,000 ms. A value of 82,800,000 ms is hour 23 and is kept.
            long bedTime = sleepPattern.getBedTime();
            // A bed time before noon belongs to the following day.
            bedTimeMillis = TimeUnit.MILLISECONDS.toHours(bedTime) < 12 ? bedTime + TimeUnit.DAYS.toMillis(1L) : bedTime;
        } else {
            bedTimeMillis = 79200000;
        }
        TimeOfDay2 wakeupTimeOfDay = new TimeOfDay2(defaultValue);
        TimeOfDay2 bedTimeOfDay = new TimeOfDay2(bedTimeMillis);
        double confidence = sleepPattern.getConfidence();
        boolean isConfident = sleepPattern.isConfident();
        boolean isEnoughSampling = sleepPattern.isEnoughSampling();
        SleepPatternInfo sleepPatternInfo = new SleepPatternInfo();
        sleepPatternInfo.weekType = fromString;
        sleepPatternInfo.wakeupTime = wakeupTimeOfDay;
        sleepPatternInfo.bedtime = bedTimeOfDay;
        sleepPatternInfo.confidence = confidence;
        sleepPatternInfo.confident = isConfident;
        sleepPatternInfo.enoughSampling = isEnoughSampling;
        // A later pattern with the same week type overwrites the earlier entry.
        this.patternMap.put(fromString, sleepPatternInfo);
    }
}
