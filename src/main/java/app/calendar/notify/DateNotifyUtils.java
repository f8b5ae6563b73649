/*
 * Serves as the base type for push-message handlers and holds static helpers they share. A factory
 * picks a handler by message type. The channel helpers make sure a high-importance notification
 * channel exists and record its id in PushStorage before anything is posted. The other helpers
 * decode a local image file and turn epoch milliseconds into locale-aware date labels or
 * day-boundary times. The channel path runs getReadyChannelId, which falls back to
 * resolveChannelId, which calls createDefaultChannel; PushStorage is the shared state that maps a
 * channel type to its id. The date helpers read the device locale and clock at call time and keep
 * no state of their own.
 */
package app.calendar.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.icu.util.TimeZone;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import com.samsung.android.sdk.smp.common.util.SmpLog;

import app.marketing.feedback.MarketingNotification;
import app.marketing.feedback.MarketingNotificationHandler;
import app.marketing.feedback.PopupNotificationHandler;

import com.samsung.android.libcalendar.time.CalendarTime;
import com.samsung.android.sdk.smp.common.exception.InternalException;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

import push.smp.PushStorage;

public abstract class DateNotifyUtils {

    /**
     * Implemented by each concrete handler to report whether it accepts the given message type.
     */
    public abstract boolean isSupported(int messageType, Context context);

    /**
     * Implemented by each concrete handler to act on the push payload and its parsed message.
     */
    public abstract void handle(Context context, Bundle data, MarketingNotification msg);

    /**
     * Type 1 gets the notice channel with vibration and type 2 the marketing channel without it;
     * both are created or refreshed on every call. Any other type reuses the id stored for type 2,
     * or creates the marketing channel when none is stored. The recursion always passes 2, so it
     * ends after one level.
     */
    public static String resolveChannelId(int channelType, Context context) throws InternalException.IllegalPushChannelException {
        if (channelType == 1) {
            createDefaultChannel(context, channelType, CHANNEL_NOTICE, 2131951850,
                    true);
            return CHANNEL_NOTICE;
        }
        if (channelType == 2) {
            createDefaultChannel(context, channelType, CHANNEL_MARKETING, 2131951849,
                    false);
            return CHANNEL_MARKETING;
        }
        String stored = PushStorage.getInstance(context).getChannelId(2);
        return TextUtils.isEmpty(stored) ? resolveChannelId(2, context) : stored;
    }

    /**
     * Throws when the system gives no NotificationManager, so no channel id is recorded in that
     * case.
     */
    public static void createDefaultChannel(Context context, int channelType, String channelId, int nameResId, boolean vibrateEnabled) throws InternalException.IllegalPushChannelException {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            SmpLog.error("b", "create default channel error. notification manager null");
            throw new InternalException.IllegalPushChannelException();
        }
        SmpLog.info("b", "create default channel - " + channelId);
        // The sound is cleared and lights are turned off, so only vibration can vary between the
        // two default channels.
        NotificationChannel channel = new NotificationChannel(channelId, context.getResources().getString(nameResId), NotificationManager.IMPORTANCE_HIGH);
        channel.setSound(null, null);
        channel.enableVibration(vibrateEnabled);
        channel.enableLights(false);
        manager.createNotificationChannel(channel);
        // Recording the id here lets later lookups by channelType skip creation.
        PushStorage.getInstance(context).setChannelInfo(channelType, channelId);
    }

    /**
     * Returns an id only if the system still has that channel. A stored id whose channel no longer
     * exists throws instead of being recreated, because the fallback to resolveChannelId runs only
     * when nothing is stored.
     */
    public static String getReadyChannelId(int channelType, Context context) throws InternalException.IllegalPushChannelException {
        PushStorage storage = PushStorage.getInstance(context);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            SmpLog.error("b", "cannot show noti : notification manager null");
            throw new InternalException.IllegalPushChannelException();
        }
        String id = storage.getChannelId(channelType);
        if (TextUtils.isEmpty(id)) {
            id = resolveChannelId(channelType, context);
        }
        if (manager.getNotificationChannel(id) == null) {
            SmpLog.error("b", "cannot show noti : channel is not created");
            throw new InternalException.IllegalPushChannelException();
        }
        return id;
    }

    public static Bitmap decodeImage(String url) throws InternalException.ImageDecodingException {
        if (url == null) {
            throw new InternalException.ImageDecodingException("empty image url");
        }
        String path = Uri.parse(url).getPath();
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new InternalException.ImageDecodingException(url + " can't be decoded");
        }
        return bitmap;
    }

    /**
     * The same ids are written to PushStorage by createDefaultChannel and read back by the lookups
     * above.
     */
    private static final String CHANNEL_NOTICE = "ppmt_notice_cid";
    private static final String CHANNEL_MARKETING = "ppmt_marketing_cid";

    /**
     * Builds a skeleton that getBestDateTimePattern reorders for the locale. With noWeekday=false
     * and fullDay=true the skeleton becomes "EEEE/MMMM/d", giving full weekday and month names.
     */
    public static String formatDateWithoutYear(Locale locale, long timeMs, boolean noWeekday, boolean fullDay) {
        String pattern = noWeekday ? "MMM/d" : "EEE/MMM/d";
        if (fullDay) {
            pattern = pattern.replace("MMM", "MMMM").replace("EEE", "EEEE");
        }
        SimpleDateFormat sdf = new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, pattern), locale);
        return sdf.format(new Date(timeMs));
    }

    /**
     * Same as formatDateWithoutYear with a four-digit year added to the skeleton.
     */
    public static String formatDateWithYear(Locale locale, long timeMs, boolean noWeekday, boolean fullDay) {
        String pattern = noWeekday ? "MMM/d/yyyy" : "EEE/MMM/d/yyyy";
        if (fullDay) {
            pattern = pattern.replace("MMM", "MMMM").replace("EEE", "EEEE");
        }
        SimpleDateFormat sdf = new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, pattern), locale);
        return sdf.format(new Date(timeMs));
    }

    /**
     * Compares the calendar year of now and of timeMs in the first configured locale. The year is
     * shown only when they differ, so a date in December of last year includes it.
     */
    public static String formatRelativeDate(Context context, long timeMs, boolean noWeekday, boolean fullDay) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        Calendar cal = Calendar.getInstance(locale);
        cal.setTimeInMillis(System.currentTimeMillis());
        int nowYear = cal.get(1);
        cal.setTimeInMillis(timeMs);
        return nowYear != cal.get(1) ? formatDateWithYear(locale, timeMs, noWeekday, fullDay) : formatDateWithoutYear(locale, timeMs, noWeekday, fullDay);
    }

    /**
     * Checks run in a fixed order: today first, then a time one day later or earlier than today.
     * Only when none match does the result fall back to a full date from formatRelativeDate.
     */
    public static String formatDayLabel(Context context, long timeMs, boolean noWeekday, boolean fullDay) {
        if (DateUtils.isToday(timeMs)) {
            return context.getString(2131953993);
        }
        if (DateUtils.isToday(timeMs - 86400000L)) {
            return context.getString(2131953995);
        }
        if (DateUtils.isToday(86400000L + timeMs)) {
            return context.getString(2131954028);
        }
        return formatRelativeDate(context, timeMs, noWeekday, fullDay);
    }

    /**
     * Uses an ICU calendar to compare years, and the skeleton puts the day before the month.
     * "/yyyy" is appended only when timeMs is in a different year from now.
     */
    public static String formatDateWithYearFlag(Locale locale, long timeMs, boolean fullDay) {
        android.icu.util.Calendar cal = android.icu.util.Calendar.getInstance(locale);
        cal.setTimeInMillis(System.currentTimeMillis());
        int nowYear = cal.get(1);
        cal.setTimeInMillis(timeMs);
        int targetYear = cal.get(1);
        String pattern = fullDay ? "EEEE/d/MMMM" : "EEE/d/MMM";
        if (nowYear != targetYear) {
            pattern = pattern + "/yyyy";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, pattern));
        return sdf.format(new Date(timeMs));
    }

    /**
     * Returns null for any type other than "1" or "2", so callers must check before calling
     * isSupported or handle.
     */
    public static DateNotifyUtils create(String messageType) {
        if ("1".equals(messageType)) {
            return new MarketingNotificationHandler();
        }
        if ("2".equals(messageType)) {
            return new PopupNotificationHandler();
        }
        return null;
    }

    /**
     * Writes "[key:value,...,]" with a trailing comma after each entry; an empty bundle logs
     * "data:[]" and a null bundle logs nothing.
     */
    public static void logBundle(Bundle bundle) {
        if (bundle != null) {
            Set<String> keys = bundle.keySet();
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            for (String key : keys) {
                sb.append(key);
                sb.append(":");
                sb.append(bundle.get(key));
                sb.append(",");
            }
            sb.append("]");
            SmpLog.debug("b", "data:" + sb.toString());
        }
    }

    /**
     * The fields are java.util.Calendar constants read in the default zone; the month is
     * zero-based and the hour is 0–23, so 15 March at 2 pm prints "month:2 ... hour:14".
     */
    public static String describeTime(long timeMs) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeMs);
        return "year:" + cal.get(1) + " month:" + cal.get(2) + " day:" + cal.get(5) + " hour:" + cal.get(11) + " minute:" + cal.get(12);
    }

    /**
     * Adds the CalendarTime GMT offset to local midnight from getStartOfToday.
     */
    public static long getStartOfTodayGmt() {
        return getStartOfToday() + getGmtOffset();
    }

    public static long getGmtOffset() {
        return CalendarTime.now().getGMTOffSet();
    }

    /**
     * Returns the raw offset of the default ICU zone, which leaves daylight saving out.
     */
    public static long getDefaultZoneOffset() {
        return TimeZone.getDefault().getRawOffset();
    }

    /**
     * The locale is the first one in the resource configuration, not a caller-supplied locale.
     */
    public static String formatMonthYear(Context context, long timeMs, boolean includeYear) {
        String pattern = includeYear ? "MMM/yyyy" : "MMM";
        android.content.res.Configuration config = context.getResources().getConfiguration();
        android.os.LocaleList localeList = config.getLocales();
        Locale locale = localeList.get(0);
        SimpleDateFormat sdf = new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, pattern), locale);
        return sdf.format(new Date(timeMs));
    }

    /**
     * With includeTime the skeleton gets a 24-hour or 12-hour time part, following the device
     * setting. Without it, a numeric day, month and two-digit year skeleton is used.
     */
    public static String formatDateAndTime(Context context, Locale locale, long timeMs, boolean includeTime) {
        String pattern = includeTime ? "MMM/d/yyyy" : "dd/MM/yy";
        StringBuilder sb = new StringBuilder();
        sb.append(pattern);
        if (includeTime) {
            sb.append(android.text.format.DateFormat.is24HourFormat(context) ? ", HH:mm" : ", hh:mm aa");
        }
        SimpleDateFormat sdf = new SimpleDateFormat(android.text.format.DateFormat.getBestDateTimePattern(locale, sb.toString()), locale);
        return sdf.format(new Date(timeMs));
    }

    /**
     * Joins the locale date pattern and the system time format with a space; the time part follows
     * the device 12/24-hour setting.
     */
    public static String formatDateTime(Context context, Locale locale, long timeMs) {
        String pattern = android.text.format.DateFormat.getBestDateTimePattern(locale, "MMM/d/yyyy");
        SimpleDateFormat dateSdf = new SimpleDateFormat(pattern, locale);
        return dateSdf.format(new Date(timeMs)) + " " + android.text.format.DateFormat.getTimeFormat(context).format(new Date(timeMs));
    }

    public static String formatTimeOffset(Context context, long offsetMs) {
        Calendar cal = Calendar.getInstance();
        // offsetMs is applied relative to the current time
        long now = System.currentTimeMillis();
        cal.setTimeInMillis(now + offsetMs);
        // An offsetMs of 3600000 renders the clock time one hour from now in the device time
        // format.
        return android.text.format.DateFormat.getTimeFormat(context).format(cal.getTime());
    }

    /**
     * Zeroes the hour, minute and second of the current CalendarTime, giving the start of the
     * local day.
     */
    public static long getStartOfToday() {
        return CalendarTime.now().setHour(0).setMinute(0).setSecond(0).getTimeInMillis();
    }

    public static long getTomorrowMillis() {
        // Adds exactly 24 hours to the start of today.
        return getStartOfToday() + 86400000L;
    }

    /**
     * Adds one hour, then clears the minute and second, so 10:42:15 becomes 11:00:00.
     */
    public static long nextHourMillis() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        cal.add(11, 1);
        cal.set(12, 0);
        cal.set(13, 0);
        return cal.getTimeInMillis();
    }
}
