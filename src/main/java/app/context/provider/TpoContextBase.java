/*
 * Root content URI of the TPO context provider, parsed at class load.
 */
package app.context.provider;

import android.net.Uri;

public abstract class TpoContextBase {
    public static final Uri CONTENT_URI = Uri.parse("content://com.samsung.android.rubin.context.tpocontext");
}
