/*
 * Runnable with no visible effect, passed as the start and end callbacks of the condition details
 * animation.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

public final class EmptyRunnable implements Runnable {
    public EmptyRunnable() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = ConditionViewFragment.VIEW_TYPE;
    }
}
