package callbacks;

import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl;
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.CompletionCallback;
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.ConditionViewHolder;

import ui.addreminder.AddReminderListener;

/**
 * The place pick that a tap on the place condition (PlaceConditionClickListener) installs: it opens
 * the add screen's location picker (picker type 1), whose result becomes the place condition.
 */
public final class PlacePickCallback implements CompletionCallback {
    public final ConditionViewHolder holder;

    public PlacePickCallback(ConditionViewHolder conditionViewHolder) {
        this.holder = conditionViewHolder;
    }

    @Override
    public final void onComplete() {
        AddReminderListener presenter = this.holder.getDetailHost();
        // Without a presenter (the row is not bound yet) no picker opens.
        if (presenter != null) {
            ((AddPresenterImpl) presenter).openPickerByType(1, false);
        }
    }
}
