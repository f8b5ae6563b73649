/*
 * Content observer that logs every change notification and then clears the group sync state for
 * its context.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

import app.log2.Logger2;

import com.samsung.android.app.reminder.ui.common.utils.GroupShareUtils;

import java.lang.ref.WeakReference;

public final class GroupChangeObserver extends ContentObserver {
    /**
     * The context is held weakly so the observer does not keep it alive. Once the context has been
     * collected, onChange only logs.
     */
    public final WeakReference<Context> contextRef;

    public GroupChangeObserver(Handler handler, Context context) {
        super(handler);
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public void onChange(boolean z) {
        super.onChange(z);
        // The null check on contextRef guards the read even though the constructor always sets the
        // field.
        Context obj = contextRef != null ? (Context) contextRef.get() : null;
        Logger2.logInfo("MainListActivity", "group change " + obj);
        if (obj != null) {
            GroupShareUtils.clearGroupSyncState(obj);
        }
    }
}
