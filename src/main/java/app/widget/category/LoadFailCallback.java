/*
 * Called when loading the reminder fails: it logs an error and finishes the activity that hosts
 * the detail fragment; requireActivity throws if the fragment is detached.
 */
package app.widget.category;

import android.util.Log;

import app.util.logging.LogUtil;
import com.samsung.android.app.reminder.model.repository.ActionCallback;

public final class LoadFailCallback implements ActionCallback {
    public final ReminderDetailFragment owner;

    public LoadFailCallback(ReminderDetailFragment reminderDetailFragment) {
        this.owner = reminderDetailFragment;
    }

    @Override // com.samsung.android.app.reminder.model.repository.ActionCallback
    public final void onComplete() {
        boolean debug = LogUtil.DEBUG;
        Log.e("WidgetDetailCoverFragment", "fail to load reminder");
        this.owner.requireActivity().finish();
    }
}
