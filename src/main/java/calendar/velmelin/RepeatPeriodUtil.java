/*
 * Checks an event period against its repeat rule and pulls the period's end back when it would
 * overlap the next occurrence. The rule's frequency and interval give a day limit, which is
 * compared with the start-to-end span in milliseconds. For interval-one rules that cover more than
 * one year day, the end Time is changed in place.
 */
package calendar.velmelin;

import recurrence.RRuleBuilder;

import android.util.Log;

import app.util.logging.LogUtil;

import com.samsung.android.libcalendar.common.purejava.time.Period;
import com.samsung.android.libcalendar.common.purejava.time.Time;
import com.samsung.android.rubin.sdk.module.inferenceengine.calendar.VelmelinCalendarApi;

public abstract class RepeatPeriodUtil {
    public VelmelinCalendarApi calendarApi;

    // Shortens a period that is longer than its repeat interval; returns the day span when adjusted, else 0.
    public static int clampRepeatPeriod(Period period, RRuleBuilder rule) {
        Time end = period.end;
        Time start = period.start;
        int type = rule.freq;
        int maxDays = 0;
        boolean hasLimit = true;
        // Frequencies 4 to 7 give limits of interval days, weeks, 31-day months or 365-day years.
        // For example, freq 5 with interval 2 allows 14 days.
        switch (type) {
            case 4:
                maxDays = rule.interval;
                break;
            case 5:
                maxDays = rule.interval * 7;
                break;
            case 6:
                maxDays = rule.interval * 31;
                break;
            case 7:
                maxDays = rule.interval * 365;
                break;
            default:
                hasLimit = false;
                break;
        }
        // Any other frequency is treated as overlapping. The long literal makes maxDays times one
        // day's milliseconds a long product.
        if (!hasLimit || end.getTimeInMillis() - period.start.getTimeInMillis() > maxDays * 86400000L) {
            boolean isUserBuild = LogUtil.IS_USER_BUILD;
            Log.w("[SCSAutoComplete] AbstractEntityModel", "Repeat has overlapped");
            // Inclusive day count. For example, a start on year day 10 and an end on day 12 give
            // 3.
            int yearDay = (end.getYearDay() - start.getYearDay()) + 1;
            // Rules with a larger interval log the warning but still return 0.
            if (rule.interval == 1 && 1 < yearDay) {
                int hour = end.getHour();
                // An end hour earlier than the start hour moves the end to the day after the
                // start, keeping that hour. Otherwise the end takes the start's year and year day.
                if (hour < start.getHour()) {
                    end.set(start).addDay(1).setHour(hour);
                    return yearDay;
                }
                end.setYear(start.getYear()).setYearDay(start.getYearDay());
                return yearDay;
            }
        }
        return 0;
    }
}
