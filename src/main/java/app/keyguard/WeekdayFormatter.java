/*
 * Formats a weekday number as a localized day name at one of four widths. It moves today's date
 * onto that weekday within the current week and formats it with a pattern from WEEKDAY_PATTERNS.
 */
package app.keyguard;

import app.text.locale.LocaleUtils;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

public abstract class WeekdayFormatter
{
	public static final String[] WEEKDAY_PATTERNS = new String[]{"EEEEE", "EE", "EEE", "EEEE"};
	public static final String[] MONTH_PATTERNS = new String[]{"MMMMM", "MMM", "MMM", "MMMM"};
	public static final String[] STANDALONE_MONTH_PATTERNS = new String[]{"LLLLL", "LLL", "LLL", "LLLL"};

	/**
	 * dayOfWeek counts 1 as Sunday through 7 as Saturday, and any other value also gives Sunday. A
	 * null dayOfWeek or widthType throws NullPointerException on unboxing.
	 */
	public static String formatWeekday(Integer dayOfWeek, Integer widthType, Locale locale)
	{
		DayOfWeek day;
		DateTimeFormatter formatter;
		switch (dayOfWeek) {
			case 2:
				day = DayOfWeek.MONDAY;
				break;
			case 3:
				day = DayOfWeek.TUESDAY;
				break;
			case 4:
				day = DayOfWeek.WEDNESDAY;
				break;
			case 5:
				day = DayOfWeek.THURSDAY;
				break;
			case 6:
				day = DayOfWeek.FRIDAY;
				break;
			case 7:
				day = DayOfWeek.SATURDAY;
				break;
			default:
				day = DayOfWeek.SUNDAY;
				break;
		}
		DayOfWeek targetDay = day;
		// widthType 0 is narrow; 1 and 2 are short, since EE and EEE produce the same text in
		// java.time; any other value gives the full name.
		if (widthType == 0) {
			String narrowPattern = WEEKDAY_PATTERNS[0];
			// In an Urdu locale the narrow form uses Locale.US instead of the passed locale.
			if (LocaleUtils.isUrdu()) {
				locale = Locale.US;
			}
			formatter = DateTimeFormatter.ofPattern(narrowPattern, locale).withZone(ZoneId.systemDefault());
		} 
		else if (widthType == 1) {
			formatter = DateTimeFormatter.ofPattern(WEEKDAY_PATTERNS[1], locale).withZone(ZoneId.systemDefault());
		} 
		else if (widthType == 2) {
			formatter = DateTimeFormatter.ofPattern(WEEKDAY_PATTERNS[2], locale).withZone(ZoneId.systemDefault());
		} 
		else {
			formatter = DateTimeFormatter.ofPattern(WEEKDAY_PATTERNS[3], locale).withZone(ZoneId.systemDefault());
		} 

		// Only the weekday name of the date matters. Example: dayOfWeek 2 with Locale.US gives
		// Monday for widthType 3 and M for widthType 0.
		return LocalDate.now().with(targetDay).format(formatter);
	}
}
