/*
 * Calls the success callback's onSuccess when one was supplied and does nothing when it is null,
 * so callers may pass null.
 */
package app.space.sync;

import com.samsung.android.app.reminder.model.repository.SuccessCallback;

public final class NullableSuccessTask implements Runnable {
    public final SuccessCallback callback;

    public NullableSuccessTask(SuccessCallback successCallback) {
        this.callback = successCallback;
    }

    @Override
    public final void run() {
        SuccessCallback successCallback = this.callback;
        if (successCallback != null) {
            successCallback.onSuccess();
        }
    }
}
