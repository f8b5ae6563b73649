package com.samsung.android.app.reminder.remote.widget.complication;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.a0_2;
import kotlinx.coroutines.internal.ContextScope;
import scheduling.CoroutineContextHolder;
import scheduling.CoroutineDispatcherType;

/**
 * Holds the lazily created coroutine scope shared by the big complication widgets.
 */
public final class ComplicationScopeKt {
    // Lazily creates the shared scope, double-checked under the receiver's lock
    public static final CoroutineScope getScope() {
        ContextScope scope;
        ComplicationScopeKt lock = BigComplicationWidgetReceiver.scopeLock;
        ContextScope currentScope = BigComplicationWidgetReceiver.scope;
        // Fast path without locking once the scope exists; the re-check inside the lock keeps two
        // threads from creating two scopes.
        if (currentScope != null) {
            return currentScope;
        }
        synchronized (lock) {
            scope = BigComplicationWidgetReceiver.scope;
            if (scope == null) {
                CoroutineDispatcherType dispatcher = a0_2.a;
                scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(CoroutineContextHolder.defaultContext);
                BigComplicationWidgetReceiver.scope = scope;
            }
        }
        return scope;
    }
}
