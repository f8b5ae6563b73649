/*
 * Holds the context and GUID provider for a KMX SDK session.
 */
package kmx.deviceinfo;

import android.content.Context;

import app.kmx.GuidProvider;

public final class KmxSdkSession {
    public final Context context;
    public final GuidProvider guidProvider;
    public static final String TAG = "KMX|".concat(KmxSdkSession.class.getSimpleName());

    public KmxSdkSession(Context context, GuidProvider guidProvider) {
        Context applicationContext = context.getApplicationContext();
        // Prefers the application context and keeps the given one only when getApplicationContext
        // returns null.
        this.context = applicationContext == null ? context : applicationContext;
        this.guidProvider = guidProvider;
    }
}
