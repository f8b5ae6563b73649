/*
 * Runnable whose action depends on kind. Kind 0 passes a fragment's presenter to
 * SpaceCategoryChangeConsumer, and any other kind reports success to a SuccessCallback.
 */
package com.samsung.android.app.reminder.ui.list.main;

import com.samsung.android.app.reminder.model.repository.SuccessCallback;

import java.util.Optional;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // The target must be a MainListFragment here, and a null presenter makes this call
                // a no-op.
                Optional.ofNullable(((MainListFragment) target).presenter).ifPresent(new SpaceCategoryChangeConsumer());
                return;
            default:
                ((SuccessCallback) target).onSuccess();
        }
    }
}
