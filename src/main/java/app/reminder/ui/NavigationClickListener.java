/*
 * Turns any click on the view it is attached to into a call to the pre-reminder activity's
 * onBackPressed, the same call BackInvokedCallback makes.
 */
package app.reminder.ui;

import android.view.View;

import com.samsung.android.app.reminder.ui.detail.add.prereminder.PreReminderActivity;

public final class NavigationClickListener implements View.OnClickListener {
    public final PreReminderActivity activity;

    public NavigationClickListener(PreReminderActivity preReminderActivity) {
        this.activity = preReminderActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = PreReminderActivity.NO_INDEX;
        this.activity.onBackPressed();
    }
}
