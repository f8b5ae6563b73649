/*
 * Holds a class-keyed map and a DragSelectionHelper together, the same two values
 * DelegatingViewModelFactory's constructor takes besides its delegate factory.
 */
package app.viewmodel.di;

import app.reminder.dispatch2.DragSelectionHelper;

public final class ViewModelDependencies {
    public final java.util.Map<Class<?>, Boolean> viewModelKeys;
    public final DragSelectionHelper componentBuilder;

    public ViewModelDependencies(java.util.Map<Class<?>, Boolean> providers, DragSelectionHelper dragSelectionHelper) {
        this.viewModelKeys = providers;
        this.componentBuilder = dragSelectionHelper;
    }
}
