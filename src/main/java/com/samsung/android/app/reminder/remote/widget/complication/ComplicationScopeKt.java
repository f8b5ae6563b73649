/*
 * Returns one CoroutineScope on the default dispatcher. It is kept in a static field of
 * BigComplicationWidgetReceiver and created on first use.
 */
package com.samsung.android.app.reminder.remote.widget.complication;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class ComplicationScopeKt {
    // Lazily creates the shared scope, double-checked under the receiver's lock
    public static final CoroutineScope getScope() {
        CoroutineScope scope;
        ComplicationScopeKt lock = BigComplicationWidgetReceiver.scopeLock;
        CoroutineScope currentScope = BigComplicationWidgetReceiver.scope;
        // The fast path reads the field without the lock; nothing here ever clears it, so after
        // the first creation every call returns that same scope.
        if (currentScope != null) {
            return currentScope;
        }
        synchronized (lock) {
            // The field is read again inside the lock, so two threads that both saw null still
            // create only one scope.
            scope = BigComplicationWidgetReceiver.scope;
            if (scope == null) {
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
                BigComplicationWidgetReceiver.scope = scope;
            }
        }
        return scope;
    }
}
