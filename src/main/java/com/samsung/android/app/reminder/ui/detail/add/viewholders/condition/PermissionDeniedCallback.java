/*
 * Handles a denied permission request for the condition row. It clears the holder's
 * carPermissionRequested flag and then reports updatePermission(false) to the row's
 * ConditionController.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import app.permission.PermissionDenyListener;

public final class PermissionDeniedCallback implements PermissionDenyListener {
    public final ConditionViewHolder holder;

    @Override
    public final void onDenied() {
        ConditionViewHolder conditionViewHolder = this.holder;
        // The flag is cleared before the controller is called, so the controller already sees it
        // off.
        conditionViewHolder.carPermissionRequested = false;
        ((ConditionController) conditionViewHolder.getCallbacks()).updatePermission(false);
    }

    public PermissionDeniedCallback(ConditionViewHolder conditionViewHolder) {
        this.holder = conditionViewHolder;
    }
}
