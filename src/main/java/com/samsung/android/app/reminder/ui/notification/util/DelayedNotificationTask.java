package com.samsung.android.app.reminder.ui.notification.util;

import preset.CustomPresetFragment;

/**
 * Runnable whose kind selects the target type: 0 means a GroupNotificationManager, any other value
 * a CustomPresetFragment.
 */
public final class DelayedNotificationTask implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedNotificationTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        // The target must match the kind, otherwise the cast fails when the task runs.
        switch (i) {
            case 0:
                ((GroupNotificationManager) obj).removeSummaryIfOnlyOne();
                return;
            default:
                ((CustomPresetFragment) obj).updateAccessibilityTraversal();
                return;
        }
    }
}
