package com.samsung.android.app.reminder.remote.widget;

import dispatch.CoroutineContextHolder;
import dispatch.CoroutineDispatcherType;

public final class WidgetScopeHolder {
    /**
     * Double-checked lazy creation of the shared coroutine scope, locked on the companion object.
     */
    public static final kotlinx.coroutines.M_2 getScope() {
        WidgetScopeHolder lock = ReminderWidgetProvider.Companion;
        kotlinx.coroutines.internal.d_2 current = ReminderWidgetProvider.scope;
        if (current == null) {
            kotlinx.coroutines.internal.d_2 created;
            synchronized (lock) {
                // Re-read under the lock so two threads racing past the first null check create
                // only one scope.
                created = ReminderWidgetProvider.scope;
                if (created == null) {
                    CoroutineDispatcherType dispatcher = kotlinx.coroutines.a0_2.a;
                    created = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(CoroutineContextHolder.context);
                    ReminderWidgetProvider.scope = created;
                }
            }
            return created;
        }
        return current;
    }
}
