/*
 * Reads the week-start preference text, or "-1" when it was never saved.
 */
package app.device;

import android.content.SharedPreferences;

import java.util.function.Function;

public final class WeekStartDayPrefFunction implements Function {
    @Override
    public final Object apply(Object obj) {
        return ((SharedPreferences) obj).getString("preferences_week_start_day", "-1");
    }
}
