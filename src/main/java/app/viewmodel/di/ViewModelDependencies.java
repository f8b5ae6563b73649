package app.viewmodel.di;

import app.reminder.dispatch2.DragSelectionHelper;

/**
 * Holds the two given references unchanged. Neither field can be reassigned.
 */
public final class ViewModelDependencies {
    public final dagger.internal.b_2 providers;
    public final DragSelectionHelper modules;

    public ViewModelDependencies(dagger.internal.b_2 providers, DragSelectionHelper dragSelectionHelper) {
        this.providers = providers;
        this.modules = dragSelectionHelper;
    }
}
