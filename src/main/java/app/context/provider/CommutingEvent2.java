/*
 * Content URI for commuting_event, appended to the commuting event provider root.
 */
package app.context.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class CommutingEvent2 implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(CommutingEventBase.CONTENT_URI, "commuting_event");
}
