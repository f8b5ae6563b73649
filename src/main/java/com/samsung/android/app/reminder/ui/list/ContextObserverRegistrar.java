/*
 * RxJava consumer that subscribes a ContentObserver to five provider URIs through the context's
 * ContentResolver. The context is held only weakly, so this object does not keep it alive. If the
 * context has been collected or the observer is null, it registers nothing and logs an error.
 */
package com.samsung.android.app.reminder.ui.list;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;

import app.log2.Logger2;

import io.reactivex.functions.Consumer;

import reminder.data.ReminderProvider;
import reminder.data.RingtoneProvider;

import java.lang.ref.WeakReference;

public final class ContextObserverRegistrar implements Consumer {
    /**
     * Weak reference to a Context; get() returns null once the context has been collected, which
     * sends accept() down the error path.
     */
    public final WeakReference contextRef;

    public ContextObserverRegistrar(WeakReference weakReference) {
        this.contextRef = weakReference;
    }

    @Override
    public final void accept(Object obj) {
        ContentObserver contentObserver = (ContentObserver) obj;
        Context context = (Context) this.contextRef.get();
        // Both must be present: a collected context has no resolver to register with, and a null
        // observer cannot be registered.
        if (context != null && contentObserver != null) {
            ContentResolver contentResolver = context.getContentResolver();
            // The same observer is registered for every URI with notifyForDescendants true, so
            // changes under any child path of these URIs also reach it.
            contentResolver.registerContentObserver(ReminderProvider.baseUri, true, contentObserver);
            contentResolver.registerContentObserver(ReminderProvider.contentsUri, true, contentObserver);
            contentResolver.registerContentObserver(RingtoneProvider.time12_24Uri, true, contentObserver);
            contentResolver.registerContentObserver(ReminderProvider.spaceCategoryUri, true, contentObserver);
            contentResolver.registerContentObserver(ReminderProvider.spaceGraphUri, true, contentObserver);
            Logger2.logInfo("BaseListUtils", "registerContentObserver completed");
            return;
        }
        Logger2.logError("BaseListUtils", "context is invalid " + context);
    }
}
