package app.holder;

/**
 * Holds one factory so callers can reach it through a single shared object.
 */
public final class AppHolder {
    public final AlarmIntentFactory delegate;

    public AppHolder(AlarmIntentFactory delegate) {
        this.delegate = delegate;
    }
}
