/*
 * Root content URI shared by the trip event and trip location URIs.
 */
package app.context.provider;

import android.net.Uri;

public abstract class TripEventBase {
    public static final Uri CONTENT_URI = Uri.parse("content://com.samsung.android.rubin.context.tripevent");
}
