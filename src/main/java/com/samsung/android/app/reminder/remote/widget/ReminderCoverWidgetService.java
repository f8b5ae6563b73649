/*
 * Supplies the cover-screen widget's RemoteViews factory, which is built from the widget id and
 * widget type carried in the binding intent.
 */
package com.samsung.android.app.reminder.remote.widget;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViewsService;

import widgets.CoverWidgetViewFactory;

public final class ReminderCoverWidgetService extends RemoteViewsService {
    @Override // android.widget.RemoteViewsService
    public final RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
        Object obj = CoverWidgetViewFactory.Companion;
        Context applicationContext = getApplicationContext();
        // When an extra is missing, the widget id falls back to 0 and the widget type falls back
        // to 1.
        return new CoverWidgetViewFactory(intent.getIntExtra("appWidgetId", 0), intent.getIntExtra("widgetType", 1), applicationContext);
    }
}
