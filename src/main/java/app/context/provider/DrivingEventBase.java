/*
 * Root content URI of the driving event provider, parsed at class load.
 */
package app.context.provider;

import android.net.Uri;

public abstract class DrivingEventBase {
    public static final Uri CONTENT_URI = Uri.parse("content://com.samsung.android.rubin.context.drivingevent");
}
