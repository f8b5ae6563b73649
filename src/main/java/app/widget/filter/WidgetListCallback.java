/*
 * Filters loaded reminders for a widget and passes the result to an optional ActionCallback.
 */
package app.widget.filter;

import ui.list.util.BaseListUtils;
import app.ui.theme2.ActionCallback;

import com.samsung.android.app.reminder.model.repository.ReminderListCallback;

import java.util.List;
import java.util.stream.Collectors;

public final class WidgetListCallback implements ReminderListCallback {
    public final int widgetId;
    public final ActionCallback callback;

    public WidgetListCallback(int widgetId, ActionCallback callback) {
        this.widgetId = widgetId;
        this.callback = callback;
    }

    @Override // com.samsung.android.app.reminder.model.repository.ReminderListCallback
    public final void onSuccess(List list) {
        // Unlike WidgetFilterCallback, no id skips filtering here: -1 also goes through
        // getFilterPredicate, and the result is always a new list.
        List filtered = (List) list.stream()
                .filter(BaseListUtils.getFilterPredicate(widgetId)).collect(Collectors.toList());
        ActionCallback cb = callback;
        // Nothing is delivered when callback is null.
        if (cb != null) {
            cb.onItemsLoaded(filtered);
        }
    }
}
