/*
 * Keeps the ReminderComponent and SettingScopeComponent it was built from, together with a self
 * reference, and supplies view model dependencies for the add-category and category view models.
 */
package app.reminder.dispatch2;

import com.google.common.collect.ImmutableMap;

import com.samsung.android.app.reminder.ui.list.category.setting.CategoryActivityMarker;
import com.samsung.android.app.reminder.ui.list.category.setting.add.ActivityEntryPoint;

import components.ComponentProvider;
import scopes.ActivityScopeEntry;
import viewmodels.FactoryEntry;
import app.viewmodel.di.ViewModelDependencies;

public final class SettingComponentImpl implements CategoryActivityMarker, ActivityEntryPoint, FactoryEntry, ActivityScopeEntry, ComponentProvider {
    public final ReminderComponent module;
    public final SettingScopeComponent scopeComponent;
    public final SettingComponentImpl self;

    public SettingComponentImpl(ReminderComponent reminderComponent, SettingScopeComponent settingScopeComponent) {
        this.self = this;
        this.module = reminderComponent;
        this.scopeComponent = settingScopeComponent;
    }

    @Override
    public final ViewModelDependencies createSettingComponent() {
        // Each call builds a new dependencies object. It holds a class-name-keyed map marking both
        // view model classes with TRUE, plus a DragSelectionHelper made from the stored component
        // and scope.
        return new ViewModelDependencies(dagger.internal.LazyClassKeyMap.of(ImmutableMap.of("com.samsung.android.app.reminder.ui.list.category.setting.add.AddCategoryViewModel", Boolean.TRUE, "com.samsung.android.app.reminder.ui.list.category.setting.CategoryViewModel", Boolean.TRUE)), new DragSelectionHelper(this.module, this.scopeComponent));
    }
}
