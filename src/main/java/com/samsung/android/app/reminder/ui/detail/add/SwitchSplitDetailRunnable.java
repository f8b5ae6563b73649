/*
 * Runnable with two jobs chosen by type. Type 0 saves the AddActivity controller's state into a
 * bundle, returns it in a SwitchSplitDetail result intent and finishes the activity. Any other
 * type resets the condition view holder currently shown by a quick-add bottom sheet, if there is
 * one.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.content.Intent;
import android.os.Bundle;

import app.log2.Logger2;
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.BaseConditionViewHolder;
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.BaseViewHolder;
import com.samsung.android.app.reminder.ui.quickadd.ConditionHolder;
import com.samsung.android.app.reminder.ui.quickadd.QuickAddBottomSheetFragmentAddViewImpl;

public final class SwitchSplitDetailRunnable implements Runnable {
    public final int type;
    public final Object target;

    public SwitchSplitDetailRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                {
                    AddActivity activity = (AddActivity) target;
                    int i = AddActivity.DEFAULT_FLAG;
                    Bundle bundle = new Bundle();
                    // State is captured before finish, so the bundle reflects the screen as it is
                    // at this moment.
                    activity.controller.saveState(bundle);
                    Intent intent = new Intent("com.samsung.android.app.reminder.action.SwitchSplitDetail")
                            .putExtra("bundleFormSplitView", bundle);
                    Logger2.logInfo("AddActivity",
                            "switchToSplitDetail savedStateKeys=" + bundle.keySet() + " resultAction="
                            + intent.getAction());
                    // Result code -1 equals Activity.RESULT_OK. The result must be set before
                    // finish so that it is delivered with the finishing activity.
                    activity.setResult(-1, intent);
                    activity.finish();
                    Logger2.logInfo("AddActivity", "checkFinishForSplitDetail finish");
                    return;
                }
            default:
                {
                    ConditionHolder holder = ((QuickAddBottomSheetFragmentAddViewImpl) target).conditionHolder;
                    BaseConditionViewHolder conditionViewHolder = null;
                    BaseViewHolder viewHolder;
                    // Each step guards against absence. No holder, no current holder, or a holder
                    // that is not a condition holder all end without a reset.
                    if (holder != null) {
                        viewHolder = holder.currentHolder;
                    } else {
                        viewHolder = null;
                    }
                    if (viewHolder instanceof BaseConditionViewHolder) {
                        conditionViewHolder = (BaseConditionViewHolder) viewHolder;
                    }
                    if (conditionViewHolder != null) {
                        conditionViewHolder.onReset();
                    }
                    return;
                }
        }
    }
}
