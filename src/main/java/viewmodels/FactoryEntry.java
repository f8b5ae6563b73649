package viewmodels;

import app.viewmodel.di.ViewModelDependencies;

/**
 * Entry point through which an activity asks its component for what its view-model factory needs:
 * the keys of the view models the component provides and the builder of their component.
 */
public interface FactoryEntry {
    ViewModelDependencies createSettingComponent();
}
