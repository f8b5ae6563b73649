/*
 * Widget delegate whose log tag is the name given at construction. Its update entry point applies
 * a CoverToHomeRestorer, built from the component name and context, to the AppWidgetManager for
 * that context when one is available.
 */
package com.samsung.android.app.reminder.remote.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import com.samsung.android.app.reminder.remote.widget.utils.CoverToHomeRestorer;
import com.samsung.android.app.reminder.remote.widget.utils.WidgetUtils;

import java.util.Optional;

public final class NamedWidgetProvider extends ReminderWidgetDelegate {
    /**
     * Returned as the log tag, so each instance logs under its own name.
     */
    public final String providerName;

    public NamedWidgetProvider(String str) {
        this.providerName = str;
    }

    @Override // com.samsung.android.app.reminder.remote.widget.ReminderWidgetDelegate
    public String getLogTag() {
        return this.providerName;
    }

    public final void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, ComponentName componentName) {
        boolean supported = WidgetUtils.isOneUi61OrLater;
        // Fetches the manager from the context and wraps it in Optional, so the restorer runs only
        // when getInstance returns non-null.
        Optional.ofNullable(AppWidgetManager.getInstance(context)).ifPresent(new CoverToHomeRestorer(componentName, context));
    }
}
