/*
 * When run, calls the fragment adapter's onConditionTypeChanged with 11 and NO_ALERT, clearing
 * that condition's type back to no alert.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import com.samsung.android.app.reminder.ui.detail.add.contracts.AddContract;

public final class ConditionTypeResetRunnable implements Runnable {
    public final ConditionViewFragment fragment;

    public ConditionTypeResetRunnable(ConditionViewFragment conditionViewFragment) {
        this.fragment = conditionViewFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.fragment.adapter.onConditionTypeChanged(11, AddContract.ConditionType.NO_ALERT);
    }
}
