/*
 * Wraps the private "SmpPref" SharedPreferences in one lazily created instance, which
 * PushStorage's fallbacks lock on and use.
 */
package push.smp;

import android.content.Context;
import android.content.SharedPreferences;

public final class SmpPreferences {
    public static SmpPreferences instance;
    public final SharedPreferences prefs;

    public SmpPreferences(Context context) {
        this.prefs = context.getSharedPreferences("SmpPref", Context.MODE_PRIVATE);
    }

    public static synchronized SmpPreferences getInstance(Context context) {
        SmpPreferences smpPreferences;
        synchronized (SmpPreferences.class) {
            if (instance == null) {
                // The application context is used, so the shared instance does not keep whichever
                // context happened to call first.
                instance = new SmpPreferences(context.getApplicationContext());
            }
            smpPreferences = instance;
        }
        return smpPreferences;
    }
}
