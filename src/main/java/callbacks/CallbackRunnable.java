package callbacks;

import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl;
import com.samsung.android.app.reminder.ui.detail.add.ReminderLoadFailedCallback;

/**
 * A presenter step posted to the main thread. Kind 1: the trash read found no row for the uuid
 * (RefreshCallback), so the open screen handles it as a failed load.
 */
public final class CallbackRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public CallbackRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 1) {
            new ReminderLoadFailedCallback((AddPresenterImpl) this.target).onComplete();
        }
    }
}
