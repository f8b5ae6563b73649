/*
 * Gives the first day of the week: the stored preference when one is set, otherwise the default
 * locale's Calendar setting.
 */
package app.device;

import android.content.Context;

import com.samsung.android.libcalendar.common.purejava.time.Time;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Optional;

public abstract class WeekStartProvider {

    static {
        // Both scale lists are built but not kept.
        Arrays.asList(new Float[]{0.783f, 0.858f, 1.0f, 1.1f, 1.3f, 1.5f, 1.7f, 2.0f});
        Arrays.asList(new Float[]{0.8f, 0.9f, 1.0f, 1.1f, 1.3f, 1.5f, 1.7f, 2.0f});
    }

    public static Time.WeekDay getWeekStart(Context context) {
        int i;
        // A null context, a missing preference or unparsable text all end as -1.
        int intValue = ((Integer) Optional.ofNullable(context).map(new ContextFunction()).map(new WeekStartDayPrefFunction()).map(new WeekStartDayParseFunction()).orElse(Integer.valueOf(-1))).intValue();
        if (intValue != -1) {
            i = intValue;
        } else {
            // Falls back on the locale's first day, for example 1 (Calendar.SUNDAY) in the US.
            i = Calendar.getInstance().getFirstDayOfWeek();
        }
        return Time.WeekDay.fromValue(i);
    }
}
