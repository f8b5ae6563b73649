/*
 * Filters a loaded reminder list with a ReminderUuidPredicate built from a set of ids and hands
 * the result to the ActionCallback.
 */
package app.widget.filter;

import app.repeat.holder.ReminderUuidPredicate;
import app.ui.theme2.ActionCallback;

import com.samsung.android.app.reminder.model.repository.ReminderListCallback;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public final class FilteredListCallback implements ReminderListCallback {
    public final Set ids;
    public final ActionCallback callback;

    public FilteredListCallback(Set ids, ActionCallback callback) {
        this.ids = ids;
        this.callback = callback;
    }

    @Override // com.samsung.android.app.reminder.model.repository.ReminderListCallback
    public final void onSuccess(List list) {
        Set set = ids;
        // A null id set yields null rather than the full list. The callback must be non-null,
        // because it is called without a check.
        List filtered = set != null
                ? (List) list.stream().filter(new ReminderUuidPredicate(set, 1)).collect(Collectors.toList())
                : null;
        callback.onItemsLoaded(filtered);
    }
}
