/*
 * Sends the platform's back-invoked callback to PreReminderActivity.onBackPressed, so this back
 * path runs the activity's own back handling, the same call NavigationClickListener makes.
 */
package app.reminder.ui;

import android.window.OnBackInvokedCallback;

import com.samsung.android.app.reminder.ui.detail.add.prereminder.PreReminderActivity;

public final class BackInvokedCallback implements OnBackInvokedCallback {
    public final PreReminderActivity activity;

    public BackInvokedCallback(PreReminderActivity preReminderActivity) {
        this.activity = preReminderActivity;
    }

    @Override
    public final void onBackInvoked() {
        int i = PreReminderActivity.NO_INDEX;
        this.activity.onBackPressed();
    }
}
