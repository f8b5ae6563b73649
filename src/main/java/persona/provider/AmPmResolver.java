/*
 * Asks the calendar event pattern content provider whether an hour of 12 or below means AM or PM,
 * given an event title and a day of the week.
 */
package persona.provider;

import android.content.Context;
import android.os.Bundle;

import com.samsung.android.rubin.contracts.persona.CalendarEventContract.Recommendation.AM_PM;

public abstract class AmPmResolver {
    public static AM_PM resolveAmPm(int hour, int dayOfWeek, Context context, String title) {
        // Hours past 12 leave no AM/PM ambiguity
        if (hour > 12) {
            return AM_PM.ND;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("hour", hour);
        bundle.putInt("day_of_week", dayOfWeek);
        // The call sends the method name am_pm with no string argument and the title, hour and
        // day_of_week extras; the answer comes back under output_am_pm.
        Bundle call = context.getContentResolver().call(CalendarEventPatternRoot.calendarEventPatternRootUri, "am_pm", null, bundle);
        // If the provider returns no bundle, the result falls back to ND, the same answer given
        // for hours past 12.
        return call != null ? AM_PM.fromString(call.getString("output_am_pm")) : AM_PM.ND;
    }
}
