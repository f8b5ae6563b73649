package recurrence;

import com.samsung.android.app.reminder.model.recurrence.DateException;
import com.samsung.android.libcalendar.common.purejava.time.Time;
import com.samsung.android.libcalendar.time.CalendarTime;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Expands a {@link RecurrenceRule} from a start time into the instants it names, in the start
 * time's zone. The start is an occurrence (and counts toward COUNT) only when the rule names its
 * day; UNTIL (a date alone means the end of that day) is inclusive.
 */
public class RecurrenceExpander {

    /** Calendar days past 31 December 2100 are never produced. */
    private static final int MAX_YEAR = 2100;

    /** Periods stepped through at most, so a rule that matches no day cannot loop forever. */
    private static final int MAX_PERIODS = 100_000;

    /**
     * @param dtStart    where expansion begins, and the zone and time of day of the occurrences
     * @param rule       the rule
     * @param rangeStart occurrences before this instant are left out (they still use up COUNT)
     * @param search     the caller wants the first occurrence at or after this instant: expansion
     *                   stops after it
     * @param rangeEnd   occurrences after this instant are left out, and expansion stops there
     * @return the occurrences in ascending order
     * @throws DateException when the rule has no frequency or an unreadable UNTIL
     */
    public long[] expand(Time dtStart, RecurrenceRule rule, long rangeStart, long search, long rangeEnd)
            throws DateException {
        if (rule == null || rule.frequency < RecurrenceRule.SECONDLY || rule.frequency > RecurrenceRule.YEARLY) {
            throw new DateException("bad recurrence rule: " + rule);
        }
        ZoneId zone = ZoneId.of(dtStart.getTimeZoneID());
        ZonedDateTime start = Instant.ofEpochMilli(dtStart.getTimeInMillis()).atZone(zone);
        long untilMillis = untilMillis(rule.until, zone);
        long end = Math.min(rangeEnd, untilMillis);
        int interval = rule.interval <= 0 ? 1 : rule.interval;
        int maxCount = rule.count > 0 ? rule.count : Integer.MAX_VALUE;

        TreeSet<Long> out = new TreeSet<>();
        int emitted = 0;
        long startMillis = start.toInstant().toEpochMilli();

        for (int period = 0; period < MAX_PERIODS && emitted < maxCount; period++) {
            List<ZonedDateTime> candidates = candidates(rule, start, (long) period * interval, zone);
            if (candidates == null) {
                break;
            }
            boolean done = false;
            for (ZonedDateTime candidate : candidates) {
                long millis = candidate.toInstant().toEpochMilli();
                if (millis < startMillis) {
                    continue;
                }
                if (millis > end || candidate.getYear() > MAX_YEAR) {
                    done = true;
                    break;
                }
                emitted++;
                if (millis >= rangeStart) {
                    out.add(millis);
                }
                if (millis >= search || emitted >= maxCount) {
                    done = true;
                    break;
                }
            }
            if (done) {
                break;
            }
        }
        return toArray(out);
    }

    private static long[] toArray(TreeSet<Long> set) {
        long[] result = new long[set.size()];
        int i = 0;
        for (Long value : set) {
            result[i++] = value;
        }
        return result;
    }

    private static long untilMillis(String until, ZoneId zone) throws DateException {
        if (until == null || until.isEmpty() || "NULL".equals(until)) {
            return Long.MAX_VALUE;
        }
        CalendarTime time = new CalendarTime(zone.getId());
        if (!time.setFromRFC2445Format(until)) {
            throw new DateException("bad UNTIL: " + until);
        }
        if (time.isAllDay()) {
            time.set(time.getYear(), time.getMonth(), time.getMonthDay(), 23, 59, 59);
        }
        return time.getTimeInMillis();
    }

    /** The occurrences of the period that lies `offset` frequency units after the start, sorted; null past the last year. */
    private static List<ZonedDateTime> candidates(RecurrenceRule rule, ZonedDateTime start, long offset, ZoneId zone) {
        LocalTime timeOfDay = start.toLocalTime();
        LocalDate startDate = start.toLocalDate();
        List<ZonedDateTime> list = new ArrayList<>();
        switch (rule.frequency) {
            case RecurrenceRule.SECONDLY:
                list.add(start.plusSeconds(offset));
                break;
            case RecurrenceRule.MINUTELY:
                list.add(start.plusMinutes(offset));
                break;
            case RecurrenceRule.HOURLY:
                list.add(start.plusHours(offset));
                break;
            case RecurrenceRule.DAILY: {
                LocalDate day = startDate.plusDays(offset);
                if (day.getYear() > MAX_YEAR) {
                    return null;
                }
                if (matchesDay(rule, day) && matchesMonth(rule, day.getMonthValue())) {
                    list.add(ZonedDateTime.of(day, timeOfDay, zone));
                }
                break;
            }
            case RecurrenceRule.WEEKLY: {
                DayOfWeek weekStart = rule.weekStart != 0
                        ? toDayOfWeek(RecurrenceRule.dayToCalendarDay(rule.weekStart)) : DayOfWeek.MONDAY;
                LocalDate first = startDate.with(TemporalAdjusters.previousOrSame(weekStart)).plusWeeks(offset);
                if (first.getYear() > MAX_YEAR) {
                    return null;
                }
                for (int i = 0; i < 7; i++) {
                    LocalDate day = first.plusDays(i);
                    boolean wanted = rule.byDayCount > 0 && rule.byDay != null
                            ? hasDay(rule, day.getDayOfWeek()) : day.getDayOfWeek() == startDate.getDayOfWeek();
                    if (wanted && matchesMonth(rule, day.getMonthValue())) {
                        list.add(ZonedDateTime.of(day, timeOfDay, zone));
                    }
                }
                break;
            }
            case RecurrenceRule.MONTHLY: {
                YearMonth month = YearMonth.from(startDate).plusMonths(offset);
                if (month.getYear() > MAX_YEAR) {
                    return null;
                }
                if (matchesMonth(rule, month.getMonthValue())) {
                    addMonthDays(rule, month, startDate.getDayOfMonth(), timeOfDay, zone, list);
                }
                break;
            }
            case RecurrenceRule.YEARLY: {
                int year = startDate.getYear() + (int) offset;
                if (year > MAX_YEAR) {
                    return null;
                }
                if (rule.byMonthCount > 0 && rule.byMonth != null) {
                    for (int i = 0; i < rule.byMonthCount && i < rule.byMonth.length; i++) {
                        addMonthDays(rule, YearMonth.of(year, rule.byMonth[i]), startDate.getDayOfMonth(), timeOfDay, zone, list);
                    }
                } else if (rule.byDayCount > 0 && rule.byMonthDayCount == 0) {
                    addYearDays(rule, year, timeOfDay, zone, list);
                } else {
                    addMonthDays(rule, YearMonth.of(year, startDate.getMonthValue()), startDate.getDayOfMonth(), timeOfDay, zone, list);
                }
                break;
            }
            default:
                return null;
        }
        list.sort(null);
        return applySetPos(rule, list);
    }

    /** BYMONTHDAY (negative counts from the month's end), else BYDAY (with ordinals), else the start's day. */
    private static void addMonthDays(RecurrenceRule rule, YearMonth month, int startDay, LocalTime time, ZoneId zone,
                                     List<ZonedDateTime> list) {
        int length = month.lengthOfMonth();
        if (rule.byMonthDayCount > 0 && rule.byMonthDay != null) {
            for (int i = 0; i < rule.byMonthDayCount && i < rule.byMonthDay.length; i++) {
                int d = rule.byMonthDay[i];
                int day = d > 0 ? d : length + d + 1;
                if (day >= 1 && day <= length) {
                    LocalDate date = month.atDay(day);
                    if (rule.byDayCount == 0 || hasDay(rule, date.getDayOfWeek())) {
                        list.add(ZonedDateTime.of(date, time, zone));
                    }
                }
            }
        } else if (rule.byDayCount > 0 && rule.byDay != null) {
            for (int i = 0; i < rule.byDayCount && i < rule.byDay.length; i++) {
                DayOfWeek dow = toDayOfWeek(RecurrenceRule.dayToCalendarDay(rule.byDay[i]));
                if (dow == null) {
                    continue;
                }
                int ordinal = rule.byDayOrdinals != null && i < rule.byDayOrdinals.length ? rule.byDayOrdinals[i] : 0;
                List<LocalDate> days = new ArrayList<>();
                for (LocalDate d = month.atDay(1).with(TemporalAdjusters.nextOrSame(dow)); d.getMonth() == month.getMonth();
                     d = d.plusWeeks(1)) {
                    days.add(d);
                }
                if (ordinal == 0) {
                    for (LocalDate d : days) {
                        list.add(ZonedDateTime.of(d, time, zone));
                    }
                } else {
                    int index = ordinal > 0 ? ordinal - 1 : days.size() + ordinal;
                    if (index >= 0 && index < days.size()) {
                        list.add(ZonedDateTime.of(days.get(index), time, zone));
                    }
                }
            }
        } else if (startDay <= length) {
            list.add(ZonedDateTime.of(month.atDay(startDay), time, zone));
        }
    }

    /** BYDAY (with ordinals counted within the whole year) for a yearly rule with no BYMONTH or BYMONTHDAY. */
    private static void addYearDays(RecurrenceRule rule, int year, LocalTime time, ZoneId zone,
                                    List<ZonedDateTime> list) {
        for (int i = 0; rule.byDay != null && i < rule.byDayCount && i < rule.byDay.length; i++) {
            DayOfWeek dow = toDayOfWeek(RecurrenceRule.dayToCalendarDay(rule.byDay[i]));
            if (dow == null) {
                continue;
            }
            int ordinal = rule.byDayOrdinals != null && i < rule.byDayOrdinals.length ? rule.byDayOrdinals[i] : 0;
            List<LocalDate> days = new ArrayList<>();
            for (LocalDate d = LocalDate.of(year, 1, 1).with(TemporalAdjusters.nextOrSame(dow)); d.getYear() == year;
                 d = d.plusWeeks(1)) {
                days.add(d);
            }
            if (ordinal == 0) {
                for (LocalDate d : days) {
                    list.add(ZonedDateTime.of(d, time, zone));
                }
            } else {
                int index = ordinal > 0 ? ordinal - 1 : days.size() + ordinal;
                if (index >= 0 && index < days.size()) {
                    list.add(ZonedDateTime.of(days.get(index), time, zone));
                }
            }
        }
    }

    private static List<ZonedDateTime> applySetPos(RecurrenceRule rule, List<ZonedDateTime> list) {
        int[] setPos = rule.getBySetPosValues();
        if (setPos.length == 0 || list.isEmpty()) {
            return list;
        }
        TreeSet<ZonedDateTime> picked = new TreeSet<>();
        for (int pos : setPos) {
            int index = pos > 0 ? pos - 1 : list.size() + pos;
            if (index >= 0 && index < list.size()) {
                picked.add(list.get(index));
            }
        }
        return new ArrayList<>(picked);
    }

    private static boolean matchesDay(RecurrenceRule rule, LocalDate day) {
        return rule.byDayCount <= 0 || rule.byDay == null || hasDay(rule, day.getDayOfWeek());
    }

    private static boolean matchesMonth(RecurrenceRule rule, int month) {
        if (rule.byMonthCount <= 0 || rule.byMonth == null) {
            return true;
        }
        for (int i = 0; i < rule.byMonthCount && i < rule.byMonth.length; i++) {
            if (rule.byMonth[i] == month) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasDay(RecurrenceRule rule, DayOfWeek dow) {
        for (int i = 0; i < rule.byDayCount && i < rule.byDay.length; i++) {
            if (toDayOfWeek(RecurrenceRule.dayToCalendarDay(rule.byDay[i])) == dow) {
                return true;
            }
        }
        return false;
    }

    /** java.util.Calendar day (SUNDAY 1 .. SATURDAY 7) to DayOfWeek; null for anything else. */
    private static DayOfWeek toDayOfWeek(int calendarDay) {
        if (calendarDay < 1 || calendarDay > 7) {
            return null;
        }
        return calendarDay == 1 ? DayOfWeek.SUNDAY : DayOfWeek.of(calendarDay - 1);
    }
}
