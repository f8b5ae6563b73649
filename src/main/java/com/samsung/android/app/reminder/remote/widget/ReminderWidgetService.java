/*
 * Supplies the home-screen widget's RemoteViews factory, built from the widget id, widget type,
 * text density and font scale carried in the binding intent.
 */
package com.samsung.android.app.reminder.remote.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

import widgets.WidgetViewFactory;

public class ReminderWidgetService extends RemoteViewsService {
    @Override // android.widget.RemoteViewsService
    public final RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
        // Missing extras fall back as follows: the id to 0, the type to -1, and density and font
        // scale to the application context's current display metrics and configuration.
        return new WidgetViewFactory(getApplicationContext(), intent.getIntExtra("appWidgetId", 0), intent.getIntExtra("widgetType", -1), intent.getFloatExtra("metric_scaled_density", getApplicationContext().getResources().getDisplayMetrics().scaledDensity), intent.getFloatExtra("font_scale", getApplicationContext().getResources().getConfiguration().fontScale));
    }
}
