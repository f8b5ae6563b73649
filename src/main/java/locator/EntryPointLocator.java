package locator;

import android.content.Context;

import component.ComponentHolder;
import components.ComponentProvider;

/**
 * Looks up an entry point on the application component, starting from any context of this
 * application.
 */
public final class EntryPointLocator {
    private EntryPointLocator() {
    }

    /**
     * The application is a component holder: holders are unwrapped until the component itself is
     * reached, which is then cast to the entry point; a component that does not implement it throws
     * ClassCastException.
     */
    public static <T> T get(Context context, Class<T> entryPoint) {
        Object component = context.getApplicationContext();
        if (component == null) {
            throw new IllegalStateException("Could not find an Application in the given context: " + context);
        }
        while (!(component instanceof ComponentProvider)) {
            if (!(component instanceof ComponentHolder)) {
                throw new IllegalStateException("Given component holder " + component.getClass() + " does not implement " + ComponentProvider.class + " or " + ComponentHolder.class);
            }
            component = ((ComponentHolder) component).generatedComponent();
        }
        return entryPoint.cast(component);
    }

    public static <T> T locate(Context context, Class<T> entryPoint) {
        return get(context, entryPoint);
    }
}
