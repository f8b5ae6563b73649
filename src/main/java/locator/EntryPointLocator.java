package locator;

import android.content.Context;

import output.OutputUtils;

/**
 * Looks up an entry point on the application component, starting from any context of this
 * application.
 */
public final class EntryPointLocator {
    private EntryPointLocator() {
    }

    /**
     * The application is a component holder, so the lookup unwraps it to its component and casts
     * that to the entry point; a component that does not implement it throws ClassCastException.
     */
    public static <T> T get(Context context, Class<T> entryPoint) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            throw new IllegalStateException("Could not find an Application in the given context: " + context);
        }
        return entryPoint.cast(OutputUtils.resolveComponent(applicationContext, entryPoint));
    }

    public static <T> T locate(Context context, Class<T> entryPoint) {
        return get(context, entryPoint);
    }
}
