/*
 * Exposes the calendar_event content URI under the calendar event pattern root, with BaseColumns
 * supplying the _ID and _COUNT column names.
 */
package persona.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class CalendarEventContract implements BaseColumns {
    public static final Uri calendarEventUri = Uri.withAppendedPath(CalendarEventPatternRoot.calendarEventPatternRootUri, "calendar_event");
}
