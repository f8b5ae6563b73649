/*
 * Callback for a chosen list item; onAlarmChanged defaults to doing nothing, so implementers need
 * only onItemSelected.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import com.samsung.android.app.reminder.model.type.Alarm;

import java.util.Map;

public interface ConditionCallback {
    default void onAlarmChanged(Map map, Alarm alarm) {
    }

    void onItemSelected(int i);
}
