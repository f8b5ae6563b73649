/*
 * Adapts a repository completion callback to an ActionCallback: it calls onAction on completion,
 * and does nothing when no callback was given.
 */
package app.widget.filter;

import app.ui.theme2.ActionCallback;


public final class CancelCallback implements com.samsung.android.app.reminder.model.repository.ActionCallback {
    public final ActionCallback callback;

    public CancelCallback(ActionCallback callback) {
        this.callback = callback;
    }

    @Override // com.samsung.android.app.reminder.model.repository.ActionCallback
    public final void onComplete() {
        ActionCallback cb = callback;
        if (cb != null) {
            cb.onAction();
        }
    }
}
