/*
 * Shows or hides the fragment's icon view when run, passing the flag given at construction to
 * ViewVisibility.setVisibleOrGone; the icon view is read from the fragment at run time, not at
 * construction.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import app.keyguard.ViewVisibility;

public final class SetVisibleRunnable implements Runnable {
    public final ConditionViewFragment fragment;
    public final boolean visible;

    public SetVisibleRunnable(ConditionViewFragment conditionViewFragment, boolean visible) {
        this.fragment = conditionViewFragment;
        this.visible = visible;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ViewVisibility.setVisibleOrGone(this.fragment.iconView, this.visible);
    }
}
