package recurrence;

import com.samsung.android.app.reminder.model.recurrence.EventRecurrence$InvalidFormatException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * An RFC 2445 RRULE ("FREQ=WEEKLY;INTERVAL=1;BYDAY=MO,WE;COUNT=4"), as the calendar library's
 * event recurrence holds it. {@link #parse} fills the fields and {@link #toString} writes them back.
 * Frequencies run SECONDLY 1 to YEARLY 7; week days are the bit flags SU 0x10000 to SA 0x400000.
 * bySecond, byMinute and bySetPos give how many of those values the rule has.
 */
public class RecurrenceRule {

    public static final int SECONDLY = 1;
    public static final int MINUTELY = 2;
    public static final int HOURLY = 3;
    public static final int DAILY = 4;
    public static final int WEEKLY = 5;
    public static final int MONTHLY = 6;
    public static final int YEARLY = 7;

    public static final int SU = 0x10000;
    public static final int MO = 0x20000;
    public static final int TU = 0x40000;
    public static final int WE = 0x80000;
    public static final int TH = 0x100000;
    public static final int FR = 0x200000;
    public static final int SA = 0x400000;

    private static final String[] FREQ_NAMES = {"", "SECONDLY", "MINUTELY", "HOURLY", "DAILY", "WEEKLY", "MONTHLY", "YEARLY"};
    private static final String[] DAY_NAMES = {"SU", "MO", "TU", "WE", "TH", "FR", "SA"};

    public int frequency;
    public String until;
    public int count;
    public int interval;
    /** Week start day flag (SU..SA); 0 when the rule names none. */
    public int weekStart;

    public int[] byDay;
    /** Ordinal of each BYDAY entry ("2TU" gives 2, "-1FR" gives -1, a plain day 0). */
    public int[] byDayOrdinals;
    public int byDayCount;
    public int[] byMonthDay;
    public int byMonthDayCount;
    public int[] byMonth;
    public int byMonthCount;
    public int bySecond;
    public int byMinute;
    public int bySetPos;

    private int[] bySecondValues;
    private int[] byMinuteValues;
    private int[] byHourValues;
    /** Package-visible so that {@link RRuleBuilder} writes back the BYYEARDAY it read. */
    int[] byYearDayValues;
    private int[] byWeekNoValues;
    private int[] bySetPosValues;

    public RecurrenceRule() {
    }

    /** A rule read from its RRULE text. */
    public RecurrenceRule(String rrule) {
        parse(rrule);
    }

    /** Same as {@link #parse}. */
    public void load(String rrule) {
        parse(rrule);
    }

    /** The frequency, which tells whether a weekly repeat limit applies. */
    public int getRepeatLimit() {
        return frequency;
    }

    /**
     * Reads an RRULE ("RRULE:" prefix allowed). Every field is reset first; unknown parts are
     * skipped.
     *
     * @throws EventRecurrence$InvalidFormatException when FREQ is missing or a value is malformed
     */
    public void parse(String rrule) {
        reset();
        if (rrule == null) {
            throw new EventRecurrence$InvalidFormatException("null rrule");
        }
        String text = rrule.trim();
        if (text.toUpperCase(Locale.US).startsWith("RRULE:")) {
            text = text.substring(6);
        }
        for (String part : text.split(";")) {
            if (part.isEmpty()) {
                continue;
            }
            int eq = part.indexOf('=');
            if (eq <= 0) {
                throw new EventRecurrence$InvalidFormatException("Missing '=' in " + part);
            }
            String key = part.substring(0, eq).trim().toUpperCase(Locale.US);
            String value = part.substring(eq + 1).trim();
            try {
                switch (key) {
                    case "FREQ":
                        frequency = frequencyOf(value);
                        break;
                    case "UNTIL":
                        until = value;
                        break;
                    case "COUNT":
                        count = Integer.parseInt(value);
                        break;
                    case "INTERVAL":
                        interval = Integer.parseInt(value);
                        break;
                    case "WKST":
                        weekStart = dayFlagOf(value);
                        break;
                    case "BYDAY":
                        parseByDay(value);
                        break;
                    case "BYMONTHDAY":
                        byMonthDay = ints(value);
                        byMonthDayCount = byMonthDay.length;
                        break;
                    case "BYMONTH":
                        byMonth = ints(value);
                        byMonthCount = byMonth.length;
                        break;
                    case "BYSECOND":
                        bySecondValues = ints(value);
                        bySecond = bySecondValues.length;
                        break;
                    case "BYMINUTE":
                        byMinuteValues = ints(value);
                        byMinute = byMinuteValues.length;
                        break;
                    case "BYHOUR":
                        byHourValues = ints(value);
                        break;
                    case "BYYEARDAY":
                        byYearDayValues = ints(value);
                        break;
                    case "BYWEEKNO":
                        byWeekNoValues = ints(value);
                        break;
                    case "BYSETPOS":
                        bySetPosValues = ints(value);
                        bySetPos = bySetPosValues.length;
                        break;
                    default:
                        break;
                }
            } catch (NumberFormatException e) {
                throw new EventRecurrence$InvalidFormatException("Bad value in " + part);
            }
        }
        if (frequency == 0) {
            throw new EventRecurrence$InvalidFormatException("Must specify a FREQ value");
        }
    }

    private void reset() {
        frequency = 0;
        until = null;
        count = 0;
        interval = 0;
        weekStart = 0;
        byDay = null;
        byDayOrdinals = null;
        byDayCount = 0;
        byMonthDay = null;
        byMonthDayCount = 0;
        byMonth = null;
        byMonthCount = 0;
        bySecond = 0;
        byMinute = 0;
        bySetPos = 0;
        bySecondValues = null;
        byMinuteValues = null;
        byHourValues = null;
        byYearDayValues = null;
        byWeekNoValues = null;
        bySetPosValues = null;
    }

    private static int frequencyOf(String value) {
        String name = value.toUpperCase(Locale.US);
        for (int i = 1; i < FREQ_NAMES.length; i++) {
            if (FREQ_NAMES[i].equals(name)) {
                return i;
            }
        }
        throw new EventRecurrence$InvalidFormatException("Bad FREQ " + value);
    }

    private static int dayFlagOf(String value) {
        String name = value.toUpperCase(Locale.US);
        for (int i = 0; i < DAY_NAMES.length; i++) {
            if (DAY_NAMES[i].equals(name)) {
                return SU << i;
            }
        }
        throw new EventRecurrence$InvalidFormatException("Bad day " + value);
    }

    private void parseByDay(String value) {
        String[] items = value.split(",");
        byDay = new int[items.length];
        byDayOrdinals = new int[items.length];
        for (int i = 0; i < items.length; i++) {
            String item = items[i].trim();
            if (item.length() < 2) {
                throw new EventRecurrence$InvalidFormatException("Bad BYDAY " + item);
            }
            String day = item.substring(item.length() - 2);
            String ordinal = item.substring(0, item.length() - 2);
            byDay[i] = dayFlagOf(day);
            byDayOrdinals[i] = ordinal.isEmpty() || "+".equals(ordinal) ? 0 : Integer.parseInt(ordinal.replace("+", ""));
        }
        byDayCount = items.length;
    }

    private static int[] ints(String value) {
        String[] items = value.split(",");
        int[] out = new int[items.length];
        for (int i = 0; i < items.length; i++) {
            out[i] = Integer.parseInt(items[i].trim().replace("+", ""));
        }
        return out;
    }

    /** Day flag (SU..SA) to java.util.Calendar's day of week (SUNDAY 1 .. SATURDAY 7); 0 if none. */
    public static int dayToCalendarDay(int day) {
        for (int i = 0; i < DAY_NAMES.length; i++) {
            if (day == SU << i) {
                return i + 1;
            }
        }
        return 0;
    }

    /** java.util.Calendar's day of week (SUNDAY 1 .. SATURDAY 7) to its day flag. */
    public static int calendarDayToDay(int calendarDay) {
        if (calendarDay < 1 || calendarDay > 7) {
            throw new IllegalArgumentException("bad day of week: " + calendarDay);
        }
        return SU << (calendarDay - 1);
    }

    /** BYSETPOS values (empty when the rule has none). */
    public int[] getBySetPosValues() {
        return bySetPosValues == null ? new int[0] : bySetPosValues.clone();
    }

    /** BYYEARDAY values (empty when the rule has none). */
    public int[] getByYearDayValues() {
        return byYearDayValues == null ? new int[0] : byYearDayValues.clone();
    }

    /** BYHOUR values (empty when the rule has none). */
    public int[] getByHourValues() {
        return byHourValues == null ? new int[0] : byHourValues.clone();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FREQ=").append(frequency > 0 && frequency < FREQ_NAMES.length ? FREQ_NAMES[frequency] : "");
        if (until != null && !until.isEmpty()) {
            sb.append(";UNTIL=").append(until);
        }
        if (count != 0) {
            sb.append(";COUNT=").append(count);
        }
        if (interval != 0) {
            sb.append(";INTERVAL=").append(interval);
        }
        if (weekStart != 0) {
            int calendarDay = dayToCalendarDay(weekStart);
            if (calendarDay > 0) {
                sb.append(";WKST=").append(DAY_NAMES[calendarDay - 1]);
            }
        }
        appendList(sb, "BYSECOND", bySecondValues, bySecond);
        appendList(sb, "BYMINUTE", byMinuteValues, byMinute);
        appendList(sb, "BYHOUR", byHourValues, byHourValues == null ? 0 : byHourValues.length);
        if (byDayCount > 0 && byDay != null) {
            List<String> days = new ArrayList<>();
            for (int i = 0; i < byDayCount && i < byDay.length; i++) {
                int calendarDay = dayToCalendarDay(byDay[i]);
                if (calendarDay == 0) {
                    continue;
                }
                int ordinal = byDayOrdinals != null && i < byDayOrdinals.length ? byDayOrdinals[i] : 0;
                days.add((ordinal != 0 ? String.valueOf(ordinal) : "") + DAY_NAMES[calendarDay - 1]);
            }
            if (!days.isEmpty()) {
                sb.append(";BYDAY=").append(String.join(",", days));
            }
        }
        appendList(sb, "BYMONTHDAY", byMonthDay, byMonthDayCount);
        appendList(sb, "BYYEARDAY", byYearDayValues, byYearDayValues == null ? 0 : byYearDayValues.length);
        appendList(sb, "BYWEEKNO", byWeekNoValues, byWeekNoValues == null ? 0 : byWeekNoValues.length);
        appendList(sb, "BYMONTH", byMonth, byMonthCount);
        appendList(sb, "BYSETPOS", bySetPosValues, bySetPos);
        return sb.toString();
    }

    private static void appendList(StringBuilder sb, String name, int[] values, int count) {
        if (values == null || count <= 0) {
            return;
        }
        sb.append(';').append(name).append('=');
        for (int i = 0; i < count && i < values.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(values[i]);
        }
    }
}
