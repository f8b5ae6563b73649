package com.samsung.android.app.reminder.ui.quickadd;

import java.util.Collection;

import functions.Callback2;
import permission.CollectionListener;

/**
 * Runs the action when a collection arrives; the collection itself is ignored.
 */
public final class CollectionCallback implements CollectionListener {
    public final Callback2 action;

    public CollectionCallback(Callback2 action) {
        this.action = action;
    }

    @Override
    public final void onCollected(Collection collection) {
        Callback2 callback = this.action;
        // A null action makes the callback a no-op.
        if (callback != null) {
            callback.invoke();
        }
    }
}
