package viewmodels;

/**
 * Entry point of the fragment-scoped component: marks the component built for one fragment.
 */
public interface FragmentScopeEntry {
}
