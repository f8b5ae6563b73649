/*
 * Lazily created singleton: the first getInstance call builds the instance and every later call
 * returns that same object, under the class lock.
 */
package app.common.singleton;

public final class SharedInstanceHolder {
    public static SharedInstanceHolder instance;

    public static synchronized SharedInstanceHolder getInstance() {
        SharedInstanceHolder sharedInstanceHolder;
        synchronized (SharedInstanceHolder.class) {
            if (instance == null) {
                instance = new SharedInstanceHolder();
            }
            sharedInstanceHolder = instance;
        }
        return sharedInstanceHolder;
    }
}
