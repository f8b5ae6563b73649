/*
 * Lazily creates one shared CoroutineScope on the default dispatcher and stores it in
 * ReminderWidgetProvider.scope. Double-checked locking on the companion object guards the
 * creation.
 */
package com.samsung.android.app.reminder.remote.widget;


public final class WidgetScopeHolder {
    public static final kotlinx.coroutines.CoroutineScope getScope() {
        WidgetScopeHolder lock = ReminderWidgetProvider.Companion;
        // The unlocked read returns quickly once the scope exists. The second read inside the lock
        // stops two racing threads from each creating a scope.
        kotlinx.coroutines.CoroutineScope current = ReminderWidgetProvider.scope;
        if (current == null) {
            kotlinx.coroutines.CoroutineScope created;
            synchronized (lock) {
                created = ReminderWidgetProvider.scope;
                if (created == null) {
                    kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                    created = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault());
                    ReminderWidgetProvider.scope = created;
                }
            }
            return created;
        }
        return current;
    }
}
