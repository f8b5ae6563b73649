/*
 * Root content URI shared by the place, country, area and alt place URIs.
 */
package app.context.provider;

import android.net.Uri;

public abstract class PlaceEventBase {
    public static final Uri CONTENT_URI = Uri.parse("content://com.samsung.android.rubin.context.placeevent");
}
