/*
 * Builds a pair of display strings, primary then secondary, from a parsed date-time entity's
 * period. formatDateTimeRange picks a layout by four tests: a single moment or a range, all-day or
 * timed, the start on the current day or not, and multi-line or not. Each layout reads the date,
 * dateDescription and time fields of DateTimeLabel objects and joins them. The primary string uses
 * date and the secondary string uses dateDescription. Every return of formatDateTimeRange is a
 * two-element array.
 */
package calendar.datetime;

import app.text.locale.LocaleTextUtils;

import event.EventTimes;

import gear.GearPluginInfo;

import label.DateTimeLabel;

import android.content.Context;



import com.samsung.android.app.reminder.R;
import com.samsung.android.libcalendar.common.purejava.time.Period;
import com.samsung.android.libcalendar.common.purejava.time.Time;
import com.samsung.android.libcalendar.libautocomplete.data.DateTimeEntityResult;
import com.samsung.android.libcalendar.time.CalendarTime;

import java.util.Objects;

public abstract class CalendarDateFormat {
    /**
     * Joins dateDescription and time with a space. When hideSuffix is true the time is dropped but
     * the space is kept, so the result ends in a space.
     */
    public static String formatSecondaryText(DateTimeLabel dateTimeFields, boolean hideSuffix) {
        return dateTimeFields.dateDescription + " " + (hideSuffix ? "" : dateTimeFields.time);
    }

    /**
     * Same as formatSecondaryText, but it uses the date field, which is what makes this the
     * primary form.
     */
    public static String formatPrimaryText(DateTimeLabel dateTimeFields, boolean hideSuffix) {
        return dateTimeFields.date + " " + (hideSuffix ? "" : dateTimeFields.time);
    }

    /**
     * currentMs and isMultiLine are unboxed, so neither may be null. currentMs is only compared
     * with the start to decide whether the start falls on the current day.
     */
    public static CharSequence[] formatDateTimeRange(Context context, Long currentMs, DateTimeEntityResult result, Boolean isMultiLine) {
        DateTimeLabel dateTimeFields;
        Period period = result.getPeriod();
        Time start = period.start;
        Time end = period.end;
        // Date-time types 1 and 4 count as all-day; any other value, including null, is formatted
        // as timed.
        boolean isAllDay = Integer.valueOf(1).equals(result.getDateTimeType()) || Integer.valueOf(4).equals(result.getDateTimeType());
        // When start equals end (by Objects.equals and Time.equals), one moment is formatted
        // instead of a range.
        if (Objects.equals(start, end)) {
            boolean isSameDay = GearPluginInfo.isSameDay(currentMs.longValue(), start.getTimeInMillis());
            String timeZoneID = start.getTimeZoneID();
            long timeInMillis = start.getTimeInMillis();
            int lunarMode = result.getLunarMode();
            dateTimeFields = DateTimeLabel.of(context, timeZoneID, timeInMillis, lunarMode, false, false);
            String timeText = dateTimeFields.time;
            if (isAllDay) {
                // An all-day moment shows its date without a time only when it is not on the
                // current day and multi-line output is requested; otherwise both slots hold the
                // all-day string.
                return new String[]{!isSameDay && isMultiLine.booleanValue() ? formatPrimaryText(dateTimeFields, true) : context.getString(R.string.talkback_all_day), !isSameDay && isMultiLine.booleanValue() ? formatSecondaryText(dateTimeFields, true) : context.getString(R.string.talkback_all_day)};
            }
            StringBuilder primary = new StringBuilder();
            StringBuilder secondary = new StringBuilder();
            // Single-line output shows just the time. Multi-line output puts the date in front of
            // it in the primary string and dateDescription in front of it in the secondary string.
            if (isMultiLine.booleanValue()) {
                primary.append(dateTimeFields.date).append(" ");
                secondary.append(dateTimeFields.dateDescription).append(" ");
            }
            return new String[]{primary.append(timeText).toString(), secondary.append(timeText).toString()};
        }
        long startMillis = start.getTimeInMillis();
        long endMillis = end.getTimeInMillis();
        String timeZoneID2 = start.getTimeZoneID();
        int lunarMode2 = result.getLunarMode();
        // An end of 0 is treated as unset and replaced by a default end that EventTimes derives
        // from the start.
        if (endMillis == 0) {
            endMillis = EventTimes.defaultEndTime(startMillis);
        }
        // An all-day end is pulled back one minute. For example, a one-day event from 00:00 to
        // 00:00 the next day becomes 00:00 to 23:59 on the same day. Its start and end labels then
        // match and the single-day branch is taken. Without this it would show as a two-day range.
        if (isAllDay && startMillis != endMillis) {
            endMillis -= 60000;
        }
        // One Time object is reused: it is set to the end to read the year, then to the start.
        // showYear is true only when the years differ, e.g. Dec 31 to Jan 1. Both labels get the
        // same flag, so their formats match.
        Time now = CalendarTime.now();
        now.set(endMillis);
        int endYear = now.getYear();
        now.set(startMillis);
        boolean showYear = endYear != now.getYear();
        boolean isSameDay2 = GearPluginInfo.isSameDay(currentMs.longValue(), startMillis);
        DateTimeLabel startLabel = DateTimeLabel.of(context, timeZoneID2, startMillis, lunarMode2, showYear, false);
        String startDate = startLabel.date;
        String startTime = startLabel.time;
        DateTimeLabel endLabel = DateTimeLabel.of(context, timeZoneID2, endMillis, lunarMode2, showYear, false);
        String endDate = endLabel.date;
        String endTime = endLabel.time;
        // The formatted date strings are compared, not the millis. Different date text means a
        // range across days.
        if (!Objects.equals(startDate, endDate)) {
            // All-day ranges start with the all-day string, and hideSuffix=isAllDay removes both
            // times.
            String prefix = isAllDay ? context.getString(R.string.talkback_all_day) + " " : "";
            String suffix = "";
            // Timed ranges end with a single-space suffix; all-day ranges get none.
            if (!isAllDay) {
                StringBuilder sb = new StringBuilder(" ");
                LocaleTextUtils.isBlankText(timeZoneID2);
                suffix = sb.append("").toString();
            }
            return new String[]{new StringBuilder().append(prefix).append(formatPrimaryText(startLabel, isAllDay)).append(" - ").append(formatPrimaryText(endLabel, isAllDay)).append(suffix).toString(), new StringBuilder().append(prefix).append(formatSecondaryText(startLabel, isAllDay)).append(" - ").append(formatSecondaryText(endLabel, isAllDay)).append(suffix).toString()};
        }
        // An all-day range on one date is laid out like an all-day single moment.
        if (isAllDay) {
            return new String[]{!isSameDay2 && isMultiLine.booleanValue() ? formatPrimaryText(startLabel, true) : context.getString(R.string.talkback_all_day), !isSameDay2 && isMultiLine.booleanValue() ? formatSecondaryText(startLabel, true) : context.getString(R.string.talkback_all_day)};
        }
        // For a timed range on one date that starts on the current day, both strings are "start -
        // end" times only. On other days, the primary string adds dates only in multi-line mode.
        // The secondary string always adds the end's dateDescription, but adds the start's only in
        // multi-line mode.
        return new String[]{new StringBuilder(isSameDay2 ? (startTime + " - " + endTime) : ((isMultiLine.booleanValue() ? (startDate + " " + startTime) : startTime) + " - " + (isMultiLine.booleanValue() ? (endDate + " " + endTime) : endTime))).toString(), new StringBuilder(isSameDay2 ? (startTime + " - " + endTime) : ((isMultiLine.booleanValue() ? startLabel.dateDescription + " " + startTime : startTime) + " - " + (endLabel.dateDescription + " " + endTime))).toString()};
    }
}
