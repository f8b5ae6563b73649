/*
 * Keeps a reference to the SettingComponentImpl it was made from and otherwise adds only the
 * marker interfaces it implements; it has no behaviour of its own.
 */
package app.reminder.dispatch2;

import com.samsung.android.app.reminder.ui.list.category.setting.CategoryMarker;
import com.samsung.android.app.reminder.ui.list.category.setting.add.AddCategoryCallbacks;

import components.ComponentProvider;
import viewmodels.FragmentScopeEntry;

public final class SettingSubcomponent implements CategoryMarker, AddCategoryCallbacks, FragmentScopeEntry, ComponentProvider {
    public final SettingComponentImpl component;

    public SettingSubcomponent(SettingComponentImpl settingComponentImpl) {
        this.component = settingComponentImpl;
    }
}
