package appcontext;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Process-wide access to the application context for code that is handed none. The application
 * sets contextRef at the start of its onCreate; before that getContext() returns null.
 */
public final class AppContextHolder {
    /**
     * Held weakly so that this holder does not keep the context alive.
     */
    public static WeakReference<Context> contextRef;

    private AppContextHolder() {
    }

    public static Context getContext() {
        WeakReference<Context> ref = contextRef;
        return ref == null ? null : ref.get();
    }

    /** The same application context as getContext(), under the other names callers use. */
    public static Context get() {
        return getContext();
    }

    public static Context getAppContext() {
        return getContext();
    }

    public static Context getApplicationContext() {
        return getContext();
    }

    public static Context appContext() {
        return getContext();
    }
}
