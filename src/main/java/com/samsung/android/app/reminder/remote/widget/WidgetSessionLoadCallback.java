/*
 * Loads widget reminders for a WidgetSession through RemoteDBUtils.loadCompleteWidgetReminders and
 * hands the results to a RefreshCallbackAdapter. Both entry points issue the same query: onAction
 * passes no list, and onItemsLoaded passes the list it received.
 */
package com.samsung.android.app.reminder.remote.widget;

import java.util.List;

import app.ui.theme2.ActionCallback;
import imageutil.RemoteDBUtils;

public final class WidgetSessionLoadCallback implements ActionCallback {
    public final WidgetSession session;
    public final int type;
    public final String spaceId;
    public final int sortOrder;
    public final boolean showCompleted;

    public WidgetSessionLoadCallback(WidgetSession widgetSession, int flags, int type, String spaceId, int sortOrder, boolean showCompleted) {
        this.session = widgetSession;
        this.type = type;
        this.spaceId = spaceId;
        this.sortOrder = sortOrder;
        this.showCompleted = showCompleted;
    }

    @Override
    public final void onAction() {
        WidgetSession widgetSession = this.session;
        // The refreshing flag is read each time a load starts, so every load carries the session's
        // current value.
        boolean refreshing = widgetSession.refreshing;
        RefreshCallbackAdapter refreshCallbackAdapter = new RefreshCallbackAdapter(widgetSession, null, refreshing);
        RemoteDBUtils.loadCompleteWidgetReminders(this.type, this.spaceId, this.sortOrder, this.showCompleted, refreshCallbackAdapter);
    }

    @Override
    public final void onItemsLoaded(List list) {
        WidgetSession widgetSession = this.session;
        boolean refreshing = widgetSession.refreshing;
        RefreshCallbackAdapter refreshCallbackAdapter = new RefreshCallbackAdapter(widgetSession, list, refreshing);
        RemoteDBUtils.loadCompleteWidgetReminders(this.type, this.spaceId, this.sortOrder, this.showCompleted, refreshCallbackAdapter);
    }
}
