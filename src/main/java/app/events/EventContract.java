/*
 * Builds the event table URI by appending one segment to the shared base URI.
 */
package app.events;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class EventContract implements BaseColumns {

    public static final Uri EVENT_URI;

    static {
        EVENT_URI = Uri.withAppendedPath(ContentAuthority.BASE_URI, "smombie_event");
    }
}
