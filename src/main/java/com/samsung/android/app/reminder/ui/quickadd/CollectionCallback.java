/*
 * Adapts a collection-listener callback into a plain action: the collected items are never read,
 * and the stored action runs once per callback.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import java.util.Collection;

import kotlin.jvm.functions.Function0;
import permission.CollectionListener;

public final class CollectionCallback implements CollectionListener {
    public final Function0 action;

    public CollectionCallback(Function0 action) {
        this.action = action;
    }

    @Override
    public final void onCollected(Collection collection) {
        Function0 callback = this.action;
        // A null action turns the callback into a no-op instead of throwing.
        if (callback != null) {
            callback.invoke();
        }
    }
}
