/*
 * Runnable that dispatches by kind: 0 runs GroupNotificationManager.removeSummaryIfOnlyOne, and
 * any other value runs CustomPresetFragment.updateAccessibilityTraversal.
 */
package com.samsung.android.app.reminder.ui.notification.util;

import preset.CustomPresetFragment;

public final class DelayedNotificationTask implements Runnable {
    public final int kind;
    /**
     * Must be of the type that kind selects, or run throws ClassCastException.
     */
    public final Object target;

    public DelayedNotificationTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((GroupNotificationManager) obj).removeSummaryIfOnlyOne();
                return;
            default:
                ((CustomPresetFragment) obj).updateAccessibilityTraversal();
                return;
        }
    }
}
