package viewmodels;

/**
 * Entry point of the view-model-scoped component, which holds the providers of the view models.
 */
public interface ViewModelScopeEntry {
}
