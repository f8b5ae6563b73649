/*
 * Holds the ReminderComponent, a self reference and one cached provider of the RetainedLifecycle
 * for the setting scope.
 */
package app.reminder.dispatch2;

import components.ComponentProvider;
import scopes.RetainedComponentEntry;
import scopes.RetainedLifecycleEntry;

public final class SettingScopeComponent implements RetainedComponentEntry, RetainedLifecycleEntry, ComponentProvider {
    public final dagger.internal.Provider<Object> provider;
    public final SettingScopeComponent self;
    public final ReminderComponent module;

    public SettingScopeComponent(ReminderComponent reminderComponent) {
        this.self = this;
        this.module = reminderComponent;
        // DoubleCheck makes every get() return the single RetainedLifecycle created on the first
        // call.
        this.provider = dagger.internal.DoubleCheck.provider(new ReminderProvider());
    }
}
