/*
 * Supplies a new RetainedLifecycle on each get(); SettingScopeComponent caches a single one
 * through DoubleCheck.
 */
package app.reminder.dispatch2;

import viewmodels.RetainedLifecycle;

public final class ReminderProvider implements dagger.internal.Provider<Object> {
    @Override
    public final Object get() {
        return new RetainedLifecycle();
    }
}
