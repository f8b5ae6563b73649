package scopes;

/**
 * Entry point of the retained component, the one that outlives configuration changes of its activity.
 */
public interface RetainedComponentEntry {
}
