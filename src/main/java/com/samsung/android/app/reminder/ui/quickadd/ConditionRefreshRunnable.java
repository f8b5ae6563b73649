/*
 * Resets the condition view holder currently shown by the host, if there is one. It walks host,
 * condition holder, current holder, each of which may be null.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.BaseConditionViewHolder;
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.BaseViewHolder;

public final class ConditionRefreshRunnable implements Runnable {

    public final QuickAddBottomSheetFragmentAddViewImpl host;

    public ConditionRefreshRunnable(QuickAddBottomSheetFragmentAddViewImpl quickAddBottomSheetFragmentAddViewImpl) {
        this.host = quickAddBottomSheetFragmentAddViewImpl;
    }

    @Override
    public final void run() {
        ConditionHolder conditionHolder = this.host.conditionHolder;
        BaseViewHolder baseViewHolder = conditionHolder != null ? conditionHolder.currentHolder : null;
        // Only condition holders can be reset; a null condition holder, a null current holder or a
        // holder of any other type all end up null here, and nothing happens.
        BaseConditionViewHolder baseConditionViewHolder = baseViewHolder instanceof BaseConditionViewHolder ? (BaseConditionViewHolder) baseViewHolder : null;
        if (baseConditionViewHolder != null) {
            baseConditionViewHolder.onReset();
        }
    }
}
