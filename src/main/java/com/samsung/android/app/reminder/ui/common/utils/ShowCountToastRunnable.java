/*
 * Runnable that shows a toast about a collection through the application context. More than one
 * item uses a plural string formatted with the count; for example, 3 items use the plural form for
 * 3. Zero or one item uses a single fixed string.
 */
package com.samsung.android.app.reminder.ui.common.utils;

import android.content.Context;

import app.log2.ActivityUtils2;

import java.util.Collection;

public final class ShowCountToastRunnable implements Runnable {

    public final Context context;

    public final Collection items;

    public ShowCountToastRunnable(Context context, Collection collection) {
        this.context = context;
        this.items = collection;
    }

    @Override
    public final void run() {
        Context applicationContext = this.context.getApplicationContext();
        // Nothing is shown when the context has no application context.
        if (applicationContext != null) {
            int size = this.items.size();
            String quantityString = size > 1 ? applicationContext.getResources().getQuantityString(2131820592, size, new Object[]{Integer.valueOf(size)}) : applicationContext.getString(2131953867);
            ActivityUtils2.showToastMessage(applicationContext, quantityString);
        }
    }
}
