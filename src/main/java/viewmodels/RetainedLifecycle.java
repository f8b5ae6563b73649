package viewmodels;

/**
 * The lifecycle of the retained component: one instance is shared by everything in that scope and
 * lives until the activity is finished for good, not just recreated.
 */
public final class RetainedLifecycle {
}
