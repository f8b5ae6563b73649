package device.util;

import java.util.Locale;

/**
 * A clock time of the marketing push (SMP) display and do-not-disturb windows: hour of day and
 * minute, as the server sends them. Negative values mean "not set" (TimeUtils.isInRange treats a
 * negative hour as no window).
 */
public final class TimeOfDay2 {
    public final int hour;
    public final int minute;

    public TimeOfDay2(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    /**
     * "HH:mm", as the display-time logs print it.
     */
    @Override
    public String toString() {
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }
}
