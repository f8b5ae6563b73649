/*
 * Back-press handler that records a pause-alert result on the activity and then passes the back
 * press on to the rest of the dispatcher.
 */
package app.ui.skipalert;

import androidx.activity.OnBackPressedCallback;

import com.samsung.android.app.reminder.ui.detail.add.skipalert.SkipAlertActivity;

public final class SkipAlertBackCallback extends OnBackPressedCallback {

    public final SkipAlertActivity activity;

    public SkipAlertBackCallback(SkipAlertActivity skipAlertActivity) {
        super(true);
        this.activity = skipAlertActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        // Disabling first keeps the dispatcher from calling this callback again, so the next
        // handler or default behaviour runs.
        setEnabled(false);
        SkipAlertActivity skipAlertActivity = this.activity;
        skipAlertActivity.setPauseAlertResult();
        skipAlertActivity.getOnBackPressedDispatcher().onBackPressed();
    }
}
