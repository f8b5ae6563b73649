/*
 * Runnable whose effect depends on the kind given at construction, with the activity cast to match
 * that kind.
 */
package app.widget.category;

import android.app.Activity;

import app.floating.FloatingLayoutActivity;
import app.otp.OtpActivityTask;
import app.scroll.FloatingLayoutBase;
import com.samsung.android.app.reminder.ui.list.widget.WidgetListActivity;
import com.yubico.yubikit.android.ui.OtpActivity;

public final class DeferredAction implements Runnable {

    public final int kind;
    public final Activity activity;

    public DeferredAction(Activity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            // Kind 0 refreshes the bottom floating layout of a WidgetListActivity, if it has one.
            case 0:
                FloatingLayoutActivity widgetListActivity = (WidgetListActivity) this.activity;
                int i = WidgetListActivity.DEFAULT_FLAG;
                FloatingLayoutBase floatingLayoutBase = widgetListActivity.bottomLayout;
                if (floatingLayoutBase != null) {
                    floatingLayoutBase.refresh();
                    break;
                }
                break;
            // Any other kind counts down the OtpActivity's n and posts the follow-up task to the
            // UI thread only on the run that reaches zero; with n at 2, the first run leaves 1,
            // and the second posts the task.
            default:
                OtpActivity otpActivity = (OtpActivity) this.activity;
                int i2 = otpActivity.n - 1;
                otpActivity.n = i2;
                if (i2 == 0) {
                    otpActivity.runOnUiThread(new OtpActivityTask(otpActivity));
                    break;
                }
                break;
        }
    }
}
