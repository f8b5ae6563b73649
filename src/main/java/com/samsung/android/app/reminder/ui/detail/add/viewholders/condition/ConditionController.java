package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import com.samsung.android.app.reminder.model.type.Alarm;
import com.samsung.android.app.reminder.model.type.AlarmOccasion;
import com.samsung.android.app.reminder.model.type.AlarmPlace;
import com.samsung.android.app.reminder.ui.detail.add.contracts.AddContract;

/**
 * Callbacks a condition view holder makes into its owner; holders cast their callbacks field to
 * this type.
 */
public interface ConditionController {
    void clearOccasion();
    void setOccasion(AlarmOccasion o);
    void setAlarm(Alarm a);
    void setPlace(AlarmPlace p);
    void setConditionType(AddContract.ConditionType t);
    void updatePermission(boolean granted);
    void setPermissionEnabled(boolean enabled);
    void setOnComplete(CompletionCallback cb);
    void refreshView();
    void dismissPopup();
    void onBluetoothRejected();
    void updateView();
    AddContract.ConditionType getConditionType();
    int getTypeCode();
    void setSummary(int index, String text);
    boolean isLocationEnabled();
    void showOptions();
    int getIndex();
    void resetState();
}
