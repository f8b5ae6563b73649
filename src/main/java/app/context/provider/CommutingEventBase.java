/*
 * Root content URI of the commuting event provider, parsed at class load.
 */
package app.context.provider;

import android.net.Uri;

public abstract class CommutingEventBase {
    public static final Uri CONTENT_URI = Uri.parse("content://com.samsung.android.rubin.context.commutingevent");
}
