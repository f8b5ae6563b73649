package contexts;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Finds the Application a context belongs to, for the view models that take the Application.
 */
public final class SetUtils {
    private SetUtils() {
    }

    /**
     * Walks the wrapper chain from the given context; when no Application is found there, the
     * context's application context is used. Throws IllegalStateException if that is no
     * Application either.
     */
    public static Application of(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Application) {
                return (Application) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        Context app = context.getApplicationContext();
        if (app instanceof Application) {
            return (Application) app;
        }
        throw new IllegalStateException("Could not find an Application in the given context: " + context);
    }
}
