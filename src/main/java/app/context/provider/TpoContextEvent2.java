/*
 * Two content URIs under the TPO context root, built once in a static initializer at class load:
 * the tpo_context_event table and its snapshot sub-path, tpo_context_event/snapshot.
 */
package app.context.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class TpoContextEvent2 implements BaseColumns {
    public static final Uri CONTENT_URI;
    public static final Uri SNAPSHOT_URI;

    static {
        Uri uri = TpoContextBase.CONTENT_URI;
        CONTENT_URI = Uri.withAppendedPath(uri, "tpo_context_event");
        SNAPSHOT_URI = Uri.withAppendedPath(uri, "tpo_context_event/snapshot");
    }
}
