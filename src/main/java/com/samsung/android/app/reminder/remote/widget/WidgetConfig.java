/*
 * Immutable holder that stores an enabled flag, an integer mode and the CoverWidgetViewUpdater
 * exactly as given.
 */
package com.samsung.android.app.reminder.remote.widget;

public final class WidgetConfig {
    public final boolean enabled;
    public final int mode;
    public final CoverWidgetViewUpdater updater;

    public WidgetConfig(boolean z10, int i10, CoverWidgetViewUpdater coverWidgetViewUpdater) {
        this.enabled = z10;
        this.mode = i10;
        this.updater = coverWidgetViewUpdater;
    }
}
