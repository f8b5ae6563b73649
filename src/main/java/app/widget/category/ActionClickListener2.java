/*
 * Routes one click to one of three actions chosen by the kind given at construction, and casts the
 * stored target to the type that kind expects. Kind 0 runs a reminder action on a detail fragment.
 * Kind 1 opens a picker from a time-condition row. Any other kind logs an analytics event and
 * closes a welcome activity with a cancelled result.
 */
package app.widget.category;

import android.app.Activity;
import android.view.View;

import app.ui.dialog.ReminderActionHelper;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl;
import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils;
import com.samsung.android.app.reminder.ui.detail.add.viewholders.BaseReminderViewHolder;
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.TimeConditionViewHolder;
import com.samsung.android.app.reminder.ui.list.main.TodoWelcomeActivity;

import app.analytics.SamsungAnalyticsHelper;

public final class ActionClickListener2 implements View.OnClickListener {

    public final int kind;
    public final Object target;

    /**
     * The caller must pair each kind with a matching target; a mismatch surfaces as a
     * ClassCastException only when the view is clicked.
     */
    public ActionClickListener2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ReminderActionHelper.perform((ReminderDetailFragment) this.target, 1, R.string.screen_reminder_view_page, false, null);
                break;
            case 1:
                // Opens picker type 5 and passes whether the holder's view mode counts as edit
                // mode.
                BaseReminderViewHolder baseReminderViewHolder = (TimeConditionViewHolder) this.target;
                ((AddPresenterImpl) baseReminderViewHolder.presenter).openPickerByType(5, AddUtils.isEditMode(baseReminderViewHolder.viewMode));
                break;
            default:
                TodoWelcomeActivity todoWelcomeActivity = (TodoWelcomeActivity) this.target;
                int i = TodoWelcomeActivity.DEFAULT_RESULT_CODE;
                SamsungAnalyticsHelper.logEvent(todoWelcomeActivity, R.string.screen_reminder_setting, R.string.event_reminder_setting_clear_data);
                todoWelcomeActivity.setResult(Activity.RESULT_CANCELED);
                todoWelcomeActivity.finish();
                break;
        }
    }
}
