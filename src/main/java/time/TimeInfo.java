/*
 * Exposes a time of day as hour, minute and second, plus a timezone string.
 */
package time;

public interface TimeInfo {
    int getHour();

    int getMinute();

    int getSecond();

    String getTimezone();
}
