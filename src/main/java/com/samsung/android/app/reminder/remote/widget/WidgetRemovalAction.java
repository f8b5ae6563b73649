/*
 * Callback that removes one widget id from the shared pending set. Once no ids remain, it disposes
 * the shared subscriptions and clears that reference.
 */
package com.samsung.android.app.reminder.remote.widget;

import java.util.HashSet;

import kotlin.jvm.functions.Function1;
public final class WidgetRemovalAction implements Function1 {
    public final int widgetId;

    public WidgetRemovalAction(int i10) {
        this.widgetId = i10;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p02) {
        HashSet hashSet = CoverWidgetDataManager.pendingWidgetIds;
        // An id that is absent leaves the set unchanged, but the empty check below still runs.
        hashSet.remove(this.widgetId);
        if (hashSet.isEmpty()) {
            io.reactivex.disposables.CompositeDisposable disposable = CoverWidgetDataManager.disposable;
            if (disposable != null) {
                disposable.dispose();
                // Nulling the field after dispose means a later empty pass finds null and does
                // nothing more.
                CoverWidgetDataManager.disposable = null;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
