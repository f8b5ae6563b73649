package components;

/**
 * Marks a generated component: an entry-point lookup that reaches an object of this type casts it
 * to the requested entry point instead of unwrapping it further.
 */
public interface ComponentProvider {
}
