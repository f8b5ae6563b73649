package label;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * One instant as the date-time lines show it: the date ("Mon, 5 Jan", with the year when asked),
 * the time in the device's 12/24-hour style, and the date description, which is "Today",
 * "Tomorrow" or "Yesterday" when it applies and the date otherwise. All three are in the given
 * time zone.
 */
public class DateTimeLabel {

    public final String date;
    public final String time;
    public final String dateDescription;

    public DateTimeLabel(String date, String time, String dateDescription) {
        this.date = date;
        this.time = time;
        this.dateDescription = dateDescription;
    }

    /**
     * @param lunarMode 1 for a lunar date; the lunar calendar is not drawn here, so the solar date
     *                  is shown
     * @param showYear  whether the date carries the year
     * @param longDate  full month and week-day names instead of abbreviations
     */
    public static DateTimeLabel of(Context context, String timeZoneId, long millis, int lunarMode, boolean showYear,
                                   boolean longDate) {
        TimeZone zone = TimeZone.getTimeZone(timeZoneId == null ? TimeZone.getDefault().getID() : timeZoneId);
        Locale locale = Locale.getDefault();
        String skeleton = (showYear ? "y" : "") + (longDate ? "MMMMdEEEE" : "MMMdEEE");
        SimpleDateFormat dateFormat = new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, skeleton), locale);
        dateFormat.setTimeZone(zone);
        SimpleDateFormat timeFormat = new SimpleDateFormat(
                DateFormat.getBestDateTimePattern(locale, DateFormat.is24HourFormat(context) ? "Hm" : "hma"), locale);
        timeFormat.setTimeZone(zone);
        Date at = new Date(millis);
        String date = dateFormat.format(at);
        return new DateTimeLabel(date, timeFormat.format(at), describe(millis, zone, date));
    }

    private static String describe(long millis, TimeZone zone, String date) {
        Calendar today = Calendar.getInstance(zone);
        Calendar day = Calendar.getInstance(zone);
        day.setTimeInMillis(millis);
        long todayStart = startOfDay(today);
        long dayStart = startOfDay(day);
        long diffDays = Math.round((dayStart - todayStart) / (double) DateUtils.DAY_IN_MILLIS);
        if (diffDays >= -1 && diffDays <= 1) {
            // "today" / "tomorrow" / "yesterday" in the device language
            CharSequence relative = DateUtils.getRelativeTimeSpanString(dayStart, todayStart, DateUtils.DAY_IN_MILLIS);
            String text = relative.toString();
            return text.isEmpty() ? date : Character.toUpperCase(text.charAt(0)) + text.substring(1);
        }
        return date;
    }

    private static long startOfDay(Calendar calendar) {
        Calendar copy = (Calendar) calendar.clone();
        copy.set(Calendar.HOUR_OF_DAY, 0);
        copy.set(Calendar.MINUTE, 0);
        copy.set(Calendar.SECOND, 0);
        copy.set(Calendar.MILLISECOND, 0);
        return copy.getTimeInMillis();
    }
}
