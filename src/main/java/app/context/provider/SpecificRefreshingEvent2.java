/*
 * Builds the content URI for specific_refreshing_event once, in a static initializer, by appending
 * that segment to the refreshing event root when the class loads.
 */
package app.context.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class SpecificRefreshingEvent2 implements BaseColumns {
    public static final Uri CONTENT_URI;

    static {
        Uri uri = RefreshingEventBase.CONTENT_URI;
        CONTENT_URI = Uri.withAppendedPath(uri, "specific_refreshing_event");
        Uri.withAppendedPath(uri, "specific_refreshing_event_by_category");
    }
}
