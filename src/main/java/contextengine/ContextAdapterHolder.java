/*
 * Holds one static ContextAdapterImpl, created once when this class loads.
 */
package contextengine;

public abstract class ContextAdapterHolder {
    public static final ContextAdapterImpl adapter = new ContextAdapterImpl();
}
