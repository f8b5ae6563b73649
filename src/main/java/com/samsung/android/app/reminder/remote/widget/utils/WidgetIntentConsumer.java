/*
 * Launches an intent produced for a widget, choosing the path by host type. Non-cover hosts go
 * through launchAfterUnlock, and the cover host (4) starts it from the sub screen.
 */
package com.samsung.android.app.reminder.remote.widget.utils;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.app.reminder.base.utils.ActivityLauncher;

import reactive.core.Consumer2;

public final class WidgetIntentConsumer implements Consumer2 {
    public final Context context;
    public final int widgetId;

    public WidgetIntentConsumer(Context context, int widgetId) {
        this.context = context;
        this.widgetId = widgetId;
    }

    @Override // reactive.core.Consumer2
    public final void accept(Object obj) {
        Intent intent = (Intent) obj;
        int widgetId = this.widgetId;
        Context context = this.context;
        // host type 4 is the cover screen
        if (WidgetUtils.getHostType(widgetId, context) != 4) {
            // The return keeps the cover launch below from also running.
            WidgetUtils.INSTANCE.launchAfterUnlock(context, intent);
            return;
        }
        ActivityLauncher.startActivityFromSubScreen(context, intent);
    }
}
