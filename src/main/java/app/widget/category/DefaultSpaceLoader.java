/*
 * Runs when a repository action completes. It reads the default storage space id from preferences,
 * falling back to LOCAL_SPACE, and queues a repository task for that id that reports to an
 * AddReminderClickListener on the owning presenter.
 */
package app.widget.category;

import com.samsung.android.app.reminder.base.utils.PreferenceUtils;
import com.samsung.android.app.reminder.model.repository.ActionCallback;
import com.samsung.android.app.reminder.model.repository.ListenerMarker;

import repository.ReminderRepository;

public final class DefaultSpaceLoader implements ActionCallback {
    public final WidgetListPresenter owner;

    public DefaultSpaceLoader(WidgetListPresenter widgetListPresenter) {
        this.owner = widgetListPresenter;
    }

    @Override // com.samsung.android.app.reminder.model.repository.ActionCallback
    public final void onComplete() {
        // The presenter's repository must be a ReminderRepository for the cast below.
        ListenerMarker listenerMarker = this.owner.repository;
        String string = PreferenceUtils.getString(this.owner.activity, "settings_default_storage_space_id", "LOCAL_SPACE");
        AddReminderClickListener addReminderClickListener = new AddReminderClickListener(this.owner);
        ((ReminderRepository) listenerMarker).enqueueUuidTask(string, addReminderClickListener);
    }
}
