/*
 * Root content URI of the refreshing event provider, parsed at class load.
 */
package app.context.provider;

import android.net.Uri;

public abstract class RefreshingEventBase {
    public static final Uri CONTENT_URI = Uri.parse("content://com.samsung.android.rubin.context.refreshingevent");
}
