/*
 * Builds a date string from a pattern such as "yyyy-MM-dd", taking the year, month and day either
 * from the solar calendar or from LunarCalendar. The pattern is cut into runs of characters that
 * share the same PATTERN_LETTERS index. Each run is rendered by its own branch: weekday, year,
 * month or day, or copied as is when the character is not one of those letters. A lunar label can
 * be appended at the end, on a new line for Chinese and Japanese or in parentheses for other
 * languages.
 */
package app.keyguard;

import android.text.TextUtils;
import android.text.format.DateFormat;

import app.lunar.LunarCalendar;
import app.text.locale.LocaleTextUtils;
import app.text.locale.LocaleUtils;

import java.text.DateFormatSymbols;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public abstract class DatePatternFormatter {
    /**
     * A character's index in this array picks its branch below: 0 is weekday, 1 year, 2 month and
     * 3 day. Any other character gets -1 and is copied unchanged.
     */
    public static final char[] PATTERN_LETTERS = {'E', 'y', 'M', 'd'};
    public static final int PATTERN_LETTER_COUNT = DatePatternFormatter.PATTERN_LETTERS.length;

    /**
     * Returns an empty string when the pattern is empty or lunarCalendar is null. Otherwise
     * timestamp and isLunarSupported are unboxed, so neither may be null. lunarText and
     * leapLunarText affect only the trailing label.
     */
    public static String formatDate(String pattern, LunarCalendar lunarCalendar, Long timestamp, Boolean isLunarSupported, String lunarText, String leapLunarText) {
        StringBuilder buffer = new StringBuilder();

        if (!TextUtils.isEmpty(pattern) && lunarCalendar != null) {
            int day;
            int month;
            int setYear;
            StringBuilder sb = new StringBuilder();
            Locale locale = Locale.getDefault(Locale.Category.FORMAT);
            Calendar calendarInstance = Calendar.getInstance();
            calendarInstance.setTimeInMillis(timestamp.longValue());
            // Calendar fields 1, 2 and 5 are YEAR, zero-based MONTH and DAY_OF_MONTH, read in the
            // default time zone.
            int year = calendarInstance.get(1);
            int monthCal = calendarInstance.get(2);
            int dayCal = calendarInstance.get(5);
            boolean isLeapMonth = false;
            if (!isLunarSupported.booleanValue()) {
                setYear = year;
                month = monthCal;
                day = dayCal;
            } else {
                // In lunar mode the lunar month is used just like the zero-based solar month: as
                // an array index for month names and plus one for numbers.
                lunarCalendar.setSolarDate(year, monthCal, dayCal);
                setYear = lunarCalendar.lunarYear;
                int setMonth = lunarCalendar.lunarMonth;
                int setDay = lunarCalendar.dayOffset;
                isLeapMonth = lunarCalendar.isLeapMonth;
                day = setDay;
                month = setMonth;
            }
            int len = pattern.length();
            // The non-empty check above makes charAt(0) valid. The scan below keeps this first run
            // open until a character with a different index appears.
            char currentLetter = pattern.charAt(0);
            int currentIndex = -1;
            int i = 0;
            while (true) {
                if (i >= PATTERN_LETTER_COUNT) {
                    break;
                } else if (PATTERN_LETTERS[i] == currentLetter) {
                    currentIndex = i;
                    break;
                } else {
                    i++;
                }
            }
            sb.append(pattern.charAt(0));
            int i2 = 1;
            // The loop runs one step past the end. At that step nextIndex becomes -2, which
            // matches no real index and so forces the last run to be flushed. Trace for
            // "yyyy-MM-dd": the runs are yyyy (1), - (-1), MM (2), - (-1) and dd (3).
            while (i2 <= len) {
                int nextIndex = -1;
                char nextLetter = 0;
                if (i2 >= len) {
                    nextIndex = -2;
                } else {
                    nextLetter = pattern.charAt(i2);
                    int i3 = 0;
                    while (true) {
                        if (i3 >= PATTERN_LETTER_COUNT) {
                            break;
                        } else if (PATTERN_LETTERS[i3] == nextLetter) {
                            nextIndex = i3;
                            break;
                        } else {
                            i3++;
                        }
                    }
                }
                // A run ends only when the index changes. Adjacent literal characters such as ", "
                // therefore share the index -1 and are copied together.
                if (nextIndex != currentIndex) {
                    if (currentIndex != -1) {
                        if (currentIndex == 0) {
                            String dayOfWeekPattern = sb.toString();
                            Calendar utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                            utcCalendar.setTimeInMillis(timestamp.longValue());
                            // The weekday always comes from the solar timestamp, even in lunar
                            // mode. The UTC calendar returns the same instant, which is then
                            // formatted in the system zone.
                            buffer.append(DateTimeFormatter.ofPattern(dayOfWeekPattern, locale).withZone(ZoneId.systemDefault()).format(Instant.ofEpochMilli(utcCalendar.getTimeInMillis())));
                        } else if (currentIndex == 1) {
                            String yearStr = sb.toString();
                            String formattedYear = ("" + setYear);
                            // For a two-letter year pattern a four-digit year keeps only its last
                            // two digits, so 2024 gives "24".
                            if (yearStr.length() == 2 && formattedYear.length() == 4) {
                                formattedYear = formattedYear.substring(2, 4);
                            }
                            int defaultValue = LocaleTextUtils.DEFAULT_VALUE;
                            // When the year text does not parse, 1902 is formatted instead.
                            int year2 = 1902;
                            if (formattedYear != null && formattedYear.length() != 0) {
                                try {
                                    year2 = Integer.parseInt(formattedYear);
                                } catch (NumberFormatException ignored) {
                                }
                            }
                            buffer.append(LocaleTextUtils.formatNumber(year2));
                        } else if (currentIndex == 2) {
                            String monthPattern = sb.toString();
                            // The run length picks the form: MM gives the one-based number, MMM
                            // the short name, and M or four or more letters the full name.
                            boolean isNumericMonth = monthPattern.length() == 2;
                            String monthStr = "";
                            if (!isNumericMonth) {
                                DateFormatSymbols symbols = new DateFormatSymbols(locale);
                                String[] shortMonths = symbols.getShortMonths();
                                String[] monthNames = symbols.getMonths();
                                if (monthPattern.length() == 3) {
                                    monthStr = shortMonths[month];
                                } else {
                                    monthStr = monthNames[month];
                                }
                            } else {
                                monthStr = monthStr + (month + 1);
                            }
                            // In Chinese only numeric months are padded; in other languages any
                            // one-character result is padded. For example, month index 2 with MM
                            // gives "3" and then "03".
                            if (Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage())) {
                                if (isNumericMonth && monthStr.length() == 1) {
                                    monthStr = '0' + monthStr;
                                }
                            } else if (monthStr.length() == 1) {
                                monthStr = '0' + monthStr;
                            }
                            buffer.append(monthStr);
                        } else if (currentIndex == 3) {
                            String dateStr;
                            // Lunar days are printed as plain numbers, padded to two digits only
                            // for a dd run.
                            if (isLunarSupported.booleanValue()) {
                                dateStr = Integer.valueOf(day).toString();
                                if (sb.toString().length() == 2 && dateStr.length() == 1) {
                                    dateStr = '0' + dateStr;
                                }
                            } else {
                                String formatPattern = sb.toString();
                                // A new Calendar keeps the current time of day; only its year,
                                // month and day are replaced before the run is formatted.
                                Calendar formatCalendar = Calendar.getInstance();
                                formatCalendar.set(1, setYear);
                                formatCalendar.set(2, month);
                                formatCalendar.set(5, day);
                                // Arabic and the language code "my" go through Android's
                                // DateFormat; every other locale uses DateTimeFormatter with the
                                // format locale.
                                if (LocaleUtils.isArabic() || "my".equals(LocaleUtils.getLanguage2())) {
                                    dateStr = DateFormat.format(formatPattern, formatCalendar.getTimeInMillis()).toString();
                                } else {
                                    dateStr = DateTimeFormatter.ofPattern(formatPattern, Locale.getDefault(Locale.Category.FORMAT)).withZone(ZoneId.systemDefault()).format(Instant.ofEpochMilli(formatCalendar.getTimeInMillis()));
                                }
                            }
                            buffer.append(dateStr);
                        }
                    } else {
                        // Characters other than E, y, M and d are copied unchanged.
                        buffer.append(sb);
                    }
                    // The finished run is cleared. The character that ended it is appended next,
                    // as the start of the new run.
                    sb.delete(0, sb.length());
                    currentIndex = nextIndex;
                }
                sb.append(nextLetter);
                i2++;
            }
            // The label is added only in lunar mode and only when both texts are non-blank. A leap
            // month uses leapLunarText.
            if (isLunarSupported.booleanValue() && !LocaleTextUtils.isBlankText(lunarText) && !LocaleTextUtils.isBlankText(leapLunarText)) {
                String lunarSuffix;
                if (!LocaleUtils.isChinese() && !LocaleUtils.isJapanese()) {
                    if (isLeapMonth) {
                        lunarSuffix = (" (" + leapLunarText + ")");
                    } else {
                        lunarSuffix = (" (" + lunarText + ")");
                    }
                } else {
                    StringBuilder prefix = new StringBuilder();
                    prefix.append(System.lineSeparator());
                    prefix.append(!isLeapMonth ? lunarText : leapLunarText);
                    lunarSuffix = prefix.toString();
                }
                buffer.append(lunarSuffix);
            }
            return buffer.toString();
        }
        return "";
    }

}
