/*
 * Content URI for refreshing_event, appended to the refreshing event provider root.
 */
package app.context.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class RefreshingEvent2 implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(RefreshingEventBase.CONTENT_URI, "refreshing_event");
}
