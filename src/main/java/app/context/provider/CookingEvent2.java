/*
 * Content URI for cooking_event, appended to the cooking event provider root.
 */
package app.context.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class CookingEvent2 implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(CookingEventBase.CONTENT_URI, "cooking_event");
}
