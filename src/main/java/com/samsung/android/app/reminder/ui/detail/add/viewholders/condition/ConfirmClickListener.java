/*
 * Serves either as a view click listener for a fragment or as a dialog button listener for a
 * dialog controller. Each constructor sets one of the two fields and leaves the other null, so
 * each onClick needs the object made by its matching constructor.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.content.DialogInterface;
import android.view.View;

/**
 * Resets the condition and then refreshes the views, so the views show the reset state.
 * Positive dialog button; passes the controller's current selection to its callback.
 */
public final class ConfirmClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final ConditionViewFragment fragment;
    public final ConditionDialogController controller;

    public ConfirmClickListener(ConditionViewFragment conditionViewFragment) {
        this.fragment = conditionViewFragment;
        this.controller = null;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ConditionViewFragment conditionViewFragment = this.fragment;
        conditionViewFragment.resetCondition();
        conditionViewFragment.refreshViews();
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AlertPopupWindow dialogController = this.controller;
        ConditionCallback dialogResultListener = dialogController.getListener();
        // Without a listener the button does nothing; otherwise the listener gets the controller's
        // value map and alarm in one call.
        if (dialogResultListener != null) {
            dialogResultListener.onAlarmChanged(dialogController.getValues(), dialogController.getAlarm());
        }
    }

    public ConfirmClickListener(ConditionDialogController conditionDialogController) {
        this.fragment = null;
        this.controller = conditionDialogController;
    }
}
