package scopes;

/**
 * Entry point of the activity-scoped component: marks the component built for one activity.
 */
public interface ActivityScopeEntry {
}
