package app.widget.filter;

import app.ui.theme2.ActionCallback;

import com.samsung.android.app.reminder.model.repository.CompletionCallback;

/**
 * Completion callback that forwards to onAction, doing nothing when no callback was given.
 */
public final class FailureCallback implements CompletionCallback {
    public final ActionCallback callback;

    public FailureCallback(ActionCallback callback) {
        this.callback = callback;
    }

    @Override // com.samsung.android.app.reminder.model.repository.CompletionCallback
    public final void onComplete() {
        ActionCallback cb = callback;
        if (cb != null) {
            cb.onAction();
        }
    }
}
