/*
 * Filters loaded reminders for one widget with BaseListUtils.getFilterPredicate and passes the
 * result to an optional ActionCallback.
 */
package app.widget.filter;

import ui.list.util.BaseListUtils;
import app.ui.theme2.ActionCallback;

import com.samsung.android.app.reminder.model.repository.ReminderListCallback;

import java.util.List;
import java.util.stream.Collectors;

public final class WidgetFilterCallback implements ReminderListCallback {
    public final int widgetId;
    public final ActionCallback callback;

    public WidgetFilterCallback(int widgetId, ActionCallback callback) {
        this.widgetId = widgetId;
        this.callback = callback;
    }

    @Override // com.samsung.android.app.reminder.model.repository.ReminderListCallback
    public final void onSuccess(List list) {
        // A widgetId of -1 skips filtering and passes the same list instance on. Any other id
        // builds a new filtered list.
        List filtered = widgetId != -1
                ? (List) list.stream().filter(BaseListUtils.getFilterPredicate(widgetId)).collect(Collectors.toList())
                : list;
        ActionCallback cb = callback;
        // A null callback drops the result.
        if (cb != null) {
            cb.onItemsLoaded(filtered);
        }
    }
}
