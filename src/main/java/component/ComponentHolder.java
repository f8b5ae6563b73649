package component;

/**
 * An object that owns a generated component and hands it out on request; entry-point lookups
 * unwrap holders until they reach the component itself.
 */
public interface ComponentHolder {
    Object generatedComponent();
}
