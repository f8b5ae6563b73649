/*
 * Callback for the platform's back-invoked dispatch; it forwards to the activity's onBackPressed,
 * as BackClickListener does.
 */
package app.repeat;

import android.window.OnBackInvokedCallback;

import com.samsung.android.libcalendar.picker.repeat.view.RepeatActivity;

public final class BackInvokedListener implements OnBackInvokedCallback {

    public final RepeatActivity activity;

    public BackInvokedListener(RepeatActivity repeatActivity) {
        this.activity = repeatActivity;
    }

    @Override
    public final void onBackInvoked() {
        this.activity.onBackPressed();
    }
}
