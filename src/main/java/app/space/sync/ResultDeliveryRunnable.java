/*
 * When run, passes a list unchanged to a ListCallback's onSuccess, and skips delivery when the
 * callback is null. The list itself is not checked.
 */
package app.space.sync;

import com.samsung.android.app.reminder.model.repository.ListCallback;

import java.util.List;

public final class ResultDeliveryRunnable implements Runnable {
    public final ListCallback callback;
    public final List result;

    public ResultDeliveryRunnable(ListCallback cradUiCallback, List list) {
        this.callback = cradUiCallback;
        this.result = list;
    }

    @Override
    public final void run() {
        ListCallback cradUiCallback = this.callback;
        if (cradUiCallback != null) {
            cradUiCallback.onSuccess(this.result);
        }
    }
}
