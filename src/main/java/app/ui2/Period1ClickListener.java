/*
 * Click handler that passes 1 to the activity's changeDeleteMonth on every click of the view it is
 * attached to.
 */
package app.ui2;

import android.view.View;

import com.samsung.android.app.reminder.ui.settings.oldcompleted.DeleteOldCompletedActivity;

public final class Period1ClickListener implements View.OnClickListener {
    public final DeleteOldCompletedActivity activity;

    public Period1ClickListener(DeleteOldCompletedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int defaultMonths = DeleteOldCompletedActivity.DEFAULT_MONTHS;
        // The month count is fixed per listener class; the 6-month and 12-month listeners differ
        // only in this argument.
        activity.changeDeleteMonth(1);
    }
}
