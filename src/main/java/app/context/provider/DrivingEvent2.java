/*
 * Content URI for driving_event, appended to the driving event provider root.
 */
package app.context.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class DrivingEvent2 implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(DrivingEventBase.CONTENT_URI, "driving_event");
}
