/*
 * Parses the root content URI that the calendar event contract and AM/PM resolver build on.
 */
package persona.provider;

import android.net.Uri;

public abstract class CalendarEventPatternRoot {
    public static final Uri calendarEventPatternRootUri = Uri.parse("content://com.samsung.android.rubin.persona.calendareventpattern");
}
