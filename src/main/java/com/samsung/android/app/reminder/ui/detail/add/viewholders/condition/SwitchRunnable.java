/*
 * A deferred task whose kind picks one of two targets. Kind 0 clears a view's pressed state when
 * the task runs, ending a pressed highlight. Any other kind refreshes a custom preset fragment's
 * accessibility traversal.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.view.View;

import preset.CustomPresetFragment;

public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SwitchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((View) obj).setPressed(false);
                break;
            default:
                ((CustomPresetFragment) obj).updateAccessibilityTraversal();
                return;
        }
    }
}
