/*
 * Receives reminders for the edge panel: a non-empty list is sorted into the shared
 * EdgeListFactory.cachedItems and the provider callback is told items exist; a null or empty list,
 * or onAction, empties that cache in place and tells the provider to show its empty state.
 */
package app.edge;

import android.content.Context;

import app.log2.Logger2;
import app.reminder.sort.ReminderSorter;
import app.ui.theme2.ActionCallback;

import java.util.List;

public final class EdgeListCallback implements ActionCallback {
    public final Context context;
    public final EdgeProviderCallback callback;

    public EdgeListCallback(Context context, EdgeProviderCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onItemsLoaded(List list) {
        EdgeProviderCallback callback = this.callback;
        if (list != null && list.size() > 0) {
            Logger2.logDebug("EdgeListAdapter", "setReminderList::" + list.size());
            EdgeListFactory.cachedItems = ReminderSorter.create(context).sort(list, true, true);
            // null is passed because EdgeProviderCallback ignores its list argument and only uses
            // the call as a signal to refresh the panel.
            callback.onItemsLoaded(null);
            return;
        }
        Logger2.logDebug("EdgeListAdapter", "getReminderModel :: clearReminderList");
        List list2 = EdgeListFactory.cachedItems;
        if (list2 != null) {
            list2.clear();
        }
        callback.onAction();
    }

    @Override
    public final void onAction() {
        Logger2.logDebug("EdgeListAdapter", "getReminderModel :: clearReminderList");
        List list = EdgeListFactory.cachedItems;
        if (list != null) {
            list.clear();
        }
        callback.onAction();
    }
}
