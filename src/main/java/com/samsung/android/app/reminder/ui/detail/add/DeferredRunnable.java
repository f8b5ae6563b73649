/*
 * Runnable that performs one of several deferred actions chosen by type. Type 0 loads a camera
 * image into AddViewImpl. Type 1 either re-runs the list callback's edit-mode change or dismisses
 * a progress dialog. Any other value dismisses the progress dialog.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import com.samsung.android.app.reminder.ui.list.main.ProgressController;

public final class DeferredRunnable implements Runnable {
    public final int type;
    public final Object target;

    public DeferredRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                ((AddViewImpl) target).loadImageFromCamera();
                return;
            case 1:
                // Type 1 is shared by two targets, so the runtime type decides which action runs.
                // Any target that is not a MainListScreenCallback must be a ProgressController, or
                // the cast fails.
                if (target instanceof com.samsung.android.app.reminder.ui.list.main.MainListScreenCallback) {
                    // Posted by MainListScreenCallback.onEditModeChanged once the list snapshot is
                    // on the overlay: the split pane is now shown (its immediate branch).
                    ((com.samsung.android.app.reminder.ui.list.main.MainListScreenCallback) target).onEditModeChanged(false);
                    return;
                }
                ((ProgressController) target).fragment.progressDialog.dismiss();
                return;
            default:
                ((ProgressController) target).fragment.progressDialog.dismiss();
                return;
        }
    }
}
