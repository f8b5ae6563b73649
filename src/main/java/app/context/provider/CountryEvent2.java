/*
 * Content URI for country_event, appended to the place event provider root.
 */
package app.context.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class CountryEvent2 implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(PlaceEventBase.CONTENT_URI, "country_event");
}
