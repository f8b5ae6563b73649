/*
 * A callback that narrows a set of UUIDs to those still present in a loaded reminder list. It
 * saves the narrowed set under the presenter's key, refreshes the counts and logs how many UUIDs
 * were kept.
 */
package app.widget.category;

import com.samsung.android.app.reminder.model.repository.ReminderListCallback;
import com.samsung.android.app.reminder.remote.widget.ReminderUuidMapper;
import app.log2.AppLogger;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public final class ValidationSuccessListener implements ReminderListCallback {
    public final WidgetCategoryPresenter presenter;
    public final Set uuids;

    public ValidationSuccessListener(WidgetCategoryPresenter widgetCategoryPresenter, Set set) {
        this.presenter = widgetCategoryPresenter;
        this.uuids = set;
    }

    @Override // com.samsung.android.app.reminder.model.repository.ReminderListCallback
    public final void onSuccess(List list) {
        List list2 = list.stream().map(new ReminderUuidMapper()).toList();
        // Keeps only held UUIDs found among the mapped reminders. For example, held {a, b, c} with
        // reminders [b, d] keeps {b}. Each lookup scans the whole list.
        Set set2 = (Set) this.uuids.parallelStream().filter(list2::contains).collect(Collectors.toSet());
        WidgetCategoryPresenter widgetCategoryPresenter = this.presenter;
        widgetCategoryPresenter.store.setWidgetList(widgetCategoryPresenter.categoryKey, set2);
        widgetCategoryPresenter.refreshCount();
        AppLogger.logInfo("WidgetCategoryPresenter", "validate done: " + set2.size());
    }
}
