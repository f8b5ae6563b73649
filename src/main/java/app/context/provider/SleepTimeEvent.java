/*
 * Content URI for sleep_time_event, appended to the sleep event provider root.
 */
package app.context.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class SleepTimeEvent implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(SleepEventBase.CONTENT_URI, "sleep_time_event");
}
