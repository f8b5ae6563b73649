/*
 * Content URI for wakeupevent, appended to the sleep event provider root.
 */
package app.context.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class WakeupEvent implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(SleepEventBase.CONTENT_URI, "wakeupevent");
}
