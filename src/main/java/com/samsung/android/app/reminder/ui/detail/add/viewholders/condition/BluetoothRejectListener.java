/*
 * Handles a refused Bluetooth permission on the condition row. It logs the refusal, clears the
 * holder's active flag and calls onBluetoothRejected on the row's ConditionController. It then
 * clears the selection in the menu's active section.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import java.util.Collection;

import app.log2.AppLogger;
import app.permission.PermissionRejectListener;

public final class BluetoothRejectListener implements PermissionRejectListener {
    public final ConditionViewHolder holder;

    @Override
    public final void onRejected(Collection collection) {
        AppLogger.logInfo("PlaceConditionManager", "BT permission reject");
        ConditionViewHolder conditionViewHolder = this.holder;
        conditionViewHolder.active = false;
        ((ConditionController) conditionViewHolder.getCallbacks()).onBluetoothRejected();
        ConditionContainer conditionContainer = conditionViewHolder.menuContainer;
        // The clearing is skipped when there is no menu container or no active section.
        if (conditionContainer != null) {
            ConditionSection conditionSection = conditionContainer.activeSection;
            if (conditionSection != null) {
                conditionSection.select(-1);
            }
        }
    }

    public BluetoothRejectListener(ConditionViewHolder conditionViewHolder) {
        this.holder = conditionViewHolder;
    }
}
