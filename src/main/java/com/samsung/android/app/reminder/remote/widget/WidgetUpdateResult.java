/*
 * Immutable pair of a WidgetConfig and a boolean flag, stored as given.
 */
package com.samsung.android.app.reminder.remote.widget;

public final class WidgetUpdateResult {
    public final WidgetConfig config;
    public final boolean updated;

    public WidgetUpdateResult(WidgetConfig widgetConfig, boolean z10) {
        this.config = widgetConfig;
        this.updated = z10;
    }
}
