/*
 * Carries two public, mutable provider slots that stay null until outside code assigns them.
 */
package app.reminder.dispatch2;

import components.ComponentProvider;
import viewmodels.ViewModelScopeEntry;

public final class SettingProviders implements ViewModelScopeEntry, ComponentProvider, app.viewmodel.di.HiltMarker {
    public SettingObjectProvider firstProvider;
    public SettingObjectProvider secondProvider;
}
