/*
 * Derives a per-day commuting or sleep time from the patterns the inference SDK reports. Each
 * public method first initializes the state controller and stops with null if it reports
 * unavailable. It then loads all patterns into a map keyed by WeekType through a collector and
 * builds a second map holding one chosen pattern per day of the week. Finally it looks up the
 * requested week type in that second map and takes one time field from it; any missing step gives
 * null.
 */
package app.parking;

import android.content.Context;

import app.log2.Logger2;
import app.reminder.pattern.CommutingPatternInfo;
import app.reminder.pattern.SleepPatternInfo;
import app.reminder.pattern.TimeOfDay2;
import com.samsung.android.app.reminder.rubin.model.WeekType;
import com.samsung.android.rubin.sdk.common.result.ApiResult;
import com.samsung.android.rubin.sdk.module.inferenceengine.commuting.VelmelinCommutingApi;
import com.samsung.android.rubin.sdk.module.inferenceengine.sleep.VelmelinSleepApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

public abstract class RubinPatternHelper {

    /**
     * Returns the commuting time for weekType: commutingType 1 selects work-in, 2 selects
     * work-out, and any other value yields null. Null is also returned when the service is
     * unavailable, loading fails or no pattern applies to that day.
     */
    public static TimeOfDay2 getCommutingTime(Context context, WeekType weekType, int commutingType) {
        // initialize runs first because RubinState.isAvailable only reads flags that initialize
        // sets.
        ParkingReminderHelper.getStateController(context).initialize(context);
        if (!ParkingReminderHelper.getStateController(context).isAvailable()) {
            Logger2.logWarn("Reminder$Welnetix2.0", "[CREATE/EDIT REMINDER HANDLER] Rubin is not available");
            return null;
        }
        // Holds the raw patterns keyed by the week type each SDK pattern reports; for a repeated
        // key the last pattern wins.
        HashMap hashMap = new HashMap();
        VelmelinCommutingApi velmelinCommutingApi = new VelmelinCommutingApi(context);
        ApiResult commutingPatterns = velmelinCommutingApi.getCommutingPatterns();
        // On failure the map stays empty, so the loop below selects nothing and the method returns
        // null instead of throwing.
        if (!(commutingPatterns instanceof ApiResult.SUCCESS)) {
            Logger2.logWarn("RubinSleepHelper", "[loadCommutingPatternInfo] failed: " + commutingPatterns.getCode());
        } else {
            Logger2.logInfo("RubinSleepHelper", "[loadCommutingPatternInfo] size: " + ((List) commutingPatterns.toSuccess().getData()).size());
            ((List) commutingPatterns.toSuccess().getData()).forEach(new CommutingPatternCollector(hashMap));
        }
        WeekType[] allDaysOfWeek = WeekType.getAllDaysOfWeek();
        HashMap hashMap2 = new HashMap();
        for (WeekType weekType2 : allDaysOfWeek) {
            // A confident pattern for the day or its weekday/weekend group wins;
            // otherwise the most confident candidate is used.
            CommutingPatternInfo commutingPatternInfo = null;
            // Only keys that pass isDayOfWeek can enter the result map, so a weekType for which
            // isDayOfWeek is false finds no entry and yields null.
            if (!hashMap.isEmpty() && weekType2.isDayOfWeek()) {
                ArrayList arrayList = new ArrayList();
                CommutingPatternInfo dayPattern = (CommutingPatternInfo) hashMap.get(weekType2);
                if (dayPattern != null && dayPattern.confident) {
                    commutingPatternInfo = dayPattern;
                } else {
                    if (dayPattern != null) {
                        arrayList.add(dayPattern);
                    }
                    // Saturday and Sunday fall back to the WEEKEND pattern, and every other day
                    // falls back to WEEKDAY.
                    CommutingPatternInfo groupPattern = (CommutingPatternInfo) hashMap.get(weekType2 == WeekType.SATURDAY || weekType2 == WeekType.SUNDAY ? WeekType.WEEKEND : WeekType.WEEKDAY);
                    if (groupPattern != null && groupPattern.confident) {
                        commutingPatternInfo = groupPattern;
                    } else {
                        if (groupPattern != null) {
                            arrayList.add(groupPattern);
                        }
                        if (!arrayList.isEmpty()) {
                            // Example: Monday at 0.4 and WEEKDAY at 0.7, neither confident, sort
                            // to [0.7, 0.4], so the WEEKDAY pattern is used. On equal confidence
                            // the stable sort keeps the day pattern first.
                            arrayList.sort(Collections.reverseOrder(Comparator.comparingDouble(new ConfidenceExtractor())));
                            commutingPatternInfo = (CommutingPatternInfo) arrayList.get(0);
                        }
                    }
                }
            }
            if (commutingPatternInfo != null) {
                hashMap2.put(weekType2, commutingPatternInfo);
            }
        }
        // Each map step turns a null result into an empty Optional, so a missing day or an
        // unmatched commutingType ends at orElse(null).
        return (TimeOfDay2) Optional.of(hashMap2).map(new WeekTypeLookup(weekType)).map(new PatternFieldSelector(commutingType)).orElse(null);
    }

    /**
     * Returns the sleep time for weekType: index 1 selects the wake-up time, and any other index
     * selects the bedtime. Null is returned under the same conditions as in getCommutingTime.
     */
    public static TimeOfDay2 getSleepTime(Context context, WeekType weekType, int index) {
        ParkingReminderHelper.getStateController(context).initialize(context);
        if (!ParkingReminderHelper.getStateController(context).isAvailable()) {
            Logger2.logWarn("Reminder$Welnetix2.0", "[CREATE/EDIT REMINDER HANDLER] Rubin is not available");
            return null;
        }
        HashMap hashMap = new HashMap();
        VelmelinSleepApi velmelinSleepApi = new VelmelinSleepApi(context);
        ApiResult sleepPatterns = velmelinSleepApi.getSleepPatterns();
        if (!(sleepPatterns instanceof ApiResult.SUCCESS)) {
            Logger2.logWarn("RubinSleepHelper", "[loadSleepPatternInfo] failed: " + sleepPatterns.getCode());
        } else {
            Logger2.logInfo("RubinSleepHelper", "[loadSleepPatternInfo] size: " + ((List) sleepPatterns.toSuccess().getData()).size());
            ((List) sleepPatterns.toSuccess().getData()).forEach(new SleepPatternCollector(hashMap));
        }

        WeekType[] allDaysOfWeek = WeekType.getAllDaysOfWeek();
        HashMap hashMap2 = new HashMap();
        for (WeekType weekType2 : allDaysOfWeek) {
            // A confident pattern for the day, its weekday/weekend group or all days wins;
            // otherwise the most confident candidate is used.
            SleepPatternInfo sleepPatternInfo = null;
            if (!hashMap.isEmpty() && weekType2.isDayOfWeek()) {
                ArrayList arrayList = new ArrayList();
                SleepPatternInfo dayPattern = (SleepPatternInfo) hashMap.get(weekType2);
                if (dayPattern != null && dayPattern.confident) {
                    sleepPatternInfo = dayPattern;
                } else {
                    if (dayPattern != null) {
                        arrayList.add(dayPattern);
                    }
                    SleepPatternInfo groupPattern = (SleepPatternInfo) hashMap.get(weekType2 == WeekType.SATURDAY || weekType2 == WeekType.SUNDAY ? WeekType.WEEKEND : WeekType.WEEKDAY);
                    if (groupPattern != null && groupPattern.confident) {
                        sleepPatternInfo = groupPattern;
                    } else {
                        if (groupPattern != null) {
                            arrayList.add(groupPattern);
                        }
                        // ALL is checked only after neither the day nor the group pattern is
                        // confident. A confident day pattern therefore beats a confident ALL
                        // pattern even when ALL has higher confidence.
                        SleepPatternInfo allPattern = (SleepPatternInfo) hashMap.get(WeekType.ALL);
                        if (allPattern != null && allPattern.confident) {
                            sleepPatternInfo = allPattern;
                        } else {
                            if (allPattern != null) {
                                arrayList.add(allPattern);
                            }
                            if (!arrayList.isEmpty()) {
                                // Example: day 0.3, WEEKEND 0.5 and ALL 0.6 select ALL.
                                // Collections.sort is stable, so ties keep the order day, then
                                // group, then ALL.
                                Collections.sort(arrayList, Collections.reverseOrder(new ConfidenceComparator()));
                                sleepPatternInfo = (SleepPatternInfo) arrayList.get(0);
                            }
                        }
                    }
                }
            }
            if (sleepPatternInfo != null) {
                hashMap2.put(weekType2, sleepPatternInfo);
            }
        }
        // Because PatternSelector maps every index to some field, only a missing day or a null
        // field ends at null here.
        return (TimeOfDay2) Optional.of(hashMap2).map(new WeekTypePatternLookup(weekType)).map(new PatternSelector(index)).orElse(null);
    }
}
