package app.lunar;

public final class LunarCalendar
{
    /**
     * Cumulative days before each month in a common year. Entry 12 is the full year, 365.
     */
    public static final int[] DAYS_BEFORE_MONTH =
        { 0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334, 365 };
    /**
     * The same table for a leap year, with every entry from March on one day higher.
     */
    public static final int[] DAYS_BEFORE_MONTH_LEAP =
        { 0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335, 366 };

    public final LunarTable table;
    /**
     * -1 means no year has been cached, so the first call always scans.
     */
    public int cachedYearIndex;

    public int lunarYear;
    public int lunarMonth;
    public boolean isLeapMonth;

    public int dayOffset;

    public LunarCalendar(LunarTable table)
    {
        this.table = table;
        this.cachedYearIndex = -1;
    }

    /**
     * Month is zero-based, 0 to 11. Day only needs to be 1 to 31, so a date such as 2/30 is not
     * rejected and simply becomes an extra day count.
     */
    public final void setSolarDate(int year, int month, int day)
    {
        isLeapMonth = false;

        // check if valid date
        if (year < 1881 || year > 2101 || month < 0 || month > 11 || day < 1 || day > 31)
        {
            String errorMsg = "The date " + year + '/' + month + "/" + day + " is out of range.";
            throw new IllegalArgumentException(errorMsg.toString());
        }

        // 양력 -> 음력 변환 일수를 구한다.
        int prevYear = year - 1;
        // Days in the proleptic Gregorian calendar before the given year. For 2000 this is
        // 1999*365 + 499 - 19 + 4 = 730119.
        int daysBeforeYear = ((prevYear * 365) + (prevYear / 4) - (prevYear / 100) + (prevYear / 400));
        // The leap rule: divisible by 4, except centuries that are not divisible by 400. 2000 is a
        // leap year, 1900 is not.
        int[] monthOffsets = ((year % 4) > 0 || ((year % 100) < 1 && (year % 400) > 0)
            ? DAYS_BEFORE_MONTH : DAYS_BEFORE_MONTH_LEAP);
        // For 1 March 2000 this is 730119 + 60 + 1 = 730180.
        int totalDays = ((daysBeforeYear + monthOffsets[month]) + day);
        dayOffset = totalDays - 686685;

        // 음력 년을 구한다.
        int i;
        // 캐싱된 인덱스가 남아 있다면 캐싱된 인덱스에 해당하는 년의 일수 범위에 포함이 되는지 부터 확인
        if (cachedYearIndex > 0 &&
            table.getYearInfo(cachedYearIndex - 1) < dayOffset &&
            dayOffset <= table.getYearInfo(cachedYearIndex))
        {
            i = cachedYearIndex;
        }
        else
        {
            // The scan starts at 112 once dayOffset exceeds entry 111, halving the search. If no
            // bound is found, i ends at 222.
            for (i = ((dayOffset <= table.getYearInfo(111)) ? 1 : 112); i < 222; i++)
            {
                if (dayOffset <= table.getYearInfo(i))
                {
                    // 점점 증가해서 음력 년에 해당하는 일수를 구할 때 까지 반복
                    break;
                }
            }
            cachedYearIndex = i;
        }
        // The index is moved back to the year before the bound, so dayOffset becomes a day within
        // that lunar year.
        i--;
        lunarYear = i + 1881;
        dayOffset = (dayOffset - table.getYearInfo(i));

        // Each year has 14 month entries. Entry 13 holds the leap-month index, and 127 means the
        // year has no leap month.
        int yearOffset = (i * 14);
        int yearBase = table.getMonthInfo(yearOffset + 13);
        // 음력 년의 월의 크기를 음력 년의 윤달유무에 따라 계산
        int monthCount = ((yearBase == 127) ? 12 : 13);
        lunarMonth = -1;
        for (i = 0; i < monthCount; i++)
        {
            int monthDays = table.getMonthInfo(yearOffset + i);
            // The leap-month slot does not advance lunarMonth, so the leap month shares the number
            // of the month before it.
            if (yearBase == i)
            {
                isLeapMonth = true;
            }
            else
            {
                lunarMonth++;
                isLeapMonth = false;
            }
            if (dayOffset <= monthDays)
            {
                // 일수가 해당 월의 범위 안에 들어오면 음력의 월과 일수가 정해진다.
                break;
            }
            // After the loop, dayOffset is the day within the found month, starting at 1.
            dayOffset -= monthDays;
        }
    }
}
