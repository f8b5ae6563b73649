/*
 * Routes ActionCallback events to the session's settings fragment. Each event refreshes the widget
 * with the list captured at construction, plus the loaded items when there are any.
 */
package com.samsung.android.app.reminder.remote.widget;

import app.ui.theme2.ActionCallback;

import java.util.List;

public final class RefreshCallbackAdapter implements ActionCallback {
    public final WidgetSession session;
    public final List requestedItems;

    public RefreshCallbackAdapter(WidgetSession widgetSession, List list, boolean z10) {
        this.session = widgetSession;
        this.requestedItems = list;
    }

    @Override // app.ui.theme2.ActionCallback
    public final void onAction() {
        // A plain action carries no loaded data, so null is passed for the loaded items.
        this.session.fragment.refreshWidget(this.requestedItems, null);
    }

    @Override // app.ui.theme2.ActionCallback
    public final void onItemsLoaded(List items) {
        // session.fragment is read at call time and must be set by then.
        this.session.fragment.refreshWidget(this.requestedItems, items);
    }
}
