package scopes;

/**
 * Entry point through which the retained lifecycle of the retained component is reached.
 */
public interface RetainedLifecycleEntry {
}
