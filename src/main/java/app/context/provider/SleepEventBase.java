/*
 * Root content URI shared by the sleep time and wakeup event URIs.
 */
package app.context.provider;

import android.net.Uri;

public abstract class SleepEventBase {
    public static final Uri CONTENT_URI = Uri.parse("content://com.samsung.android.rubin.context.sleepevent");
}
