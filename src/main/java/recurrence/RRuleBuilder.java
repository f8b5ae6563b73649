package recurrence;

/**
 * The RRULE fields under the calendar library's event-recurrence names (freq, byday, bydayNum,
 * bymonthday, ...), as the repeat picker reads them. Parsing and writing go through
 * {@link RecurrenceRule}, so both read and write the same text.
 */
public class RRuleBuilder {

    public int freq;
    public String until;
    public int count;
    public int interval;
    public int wkst;

    public int[] byday;
    public int[] bydayNum;
    public int bydayCount;
    public int[] bymonthday;
    public int bymonthdayCount;
    public int[] bymonth;
    public int bymonthCount;
    /** BYYEARDAY values, null when the rule has none. */
    public int[] byyearday;

    /** Reads an RRULE; see {@link RecurrenceRule#parse}. */
    public void parse(String rrule) {
        RecurrenceRule rule = new RecurrenceRule(rrule);
        freq = rule.frequency;
        until = rule.until;
        count = rule.count;
        interval = rule.interval;
        wkst = rule.weekStart;
        byday = rule.byDay;
        bydayNum = rule.byDayOrdinals;
        bydayCount = rule.byDayCount;
        bymonthday = rule.byMonthDay;
        bymonthdayCount = rule.byMonthDayCount;
        bymonth = rule.byMonth;
        bymonthCount = rule.byMonthCount;
        int[] yearDays = rule.getByYearDayValues();
        byyearday = yearDays.length == 0 ? null : yearDays;
    }

    /** The rule with these fields. */
    public RecurrenceRule toRecurrenceRule() {
        RecurrenceRule rule = new RecurrenceRule();
        rule.frequency = freq;
        rule.until = until;
        rule.count = count;
        rule.interval = interval;
        rule.weekStart = wkst;
        rule.byDay = byday;
        rule.byDayOrdinals = bydayNum;
        rule.byDayCount = bydayCount;
        rule.byMonthDay = bymonthday;
        rule.byMonthDayCount = bymonthdayCount;
        rule.byMonth = bymonth;
        rule.byMonthCount = bymonthCount;
        rule.byYearDayValues = byyearday;
        return rule;
    }

    /**
     * A week-day flag (SU 0x10000 .. SA 0x400000) as 1 (Sunday) to 7 (Saturday).
     *
     * @throws IllegalArgumentException for anything that is not one day flag
     */
    public static int weekdayNumber(int day) {
        int number = RecurrenceRule.dayToCalendarDay(day);
        if (number == 0) {
            throw new IllegalArgumentException("bad day argument: " + day);
        }
        return number;
    }

    @Override
    public String toString() {
        return toRecurrenceRule().toString();
    }
}
