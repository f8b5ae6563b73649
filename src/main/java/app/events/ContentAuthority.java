/*
 * Holds the base content URI that other event URIs are built from.
 */
package app.events;

import android.net.Uri;

public abstract class ContentAuthority {

    public static final Uri BASE_URI;

    static {
        BASE_URI = Uri.parse("content://com.samsung.android.rubin.context.smombie");
    }
}
