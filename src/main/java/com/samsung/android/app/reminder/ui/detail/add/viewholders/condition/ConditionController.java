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

    /** Whether place/occasion conditions may be set on this screen at all. */
    boolean isConditionEnabled();

    /** A Bluetooth (car occasion) permission request is running, or has ended. */
    void setCheckingCarPermission(boolean checking);

    /** Asks for the location permission a place condition needs; the callback runs once granted. */
    void requestPlacePermission(CompletionCallback onGranted);

    /** The analytics screen id of the row. */
    int getScreenId();

    /** The alert type new place/occasion alarms get. */
    int getAlertType();

    /** The summary text of the chosen place or occasion changed. */
    void onSummaryUpdated();

    /** Whether a place or occasion condition is now set. */
    void setConditionAvailable(boolean available);

    void onPlaceChanged(AlarmPlace place);

    void onOccasionChanged(AlarmOccasion occasion);

    /** The condition rows were rebuilt; margins and text sizes may need to follow. */
    void onConditionViewUpdated();

    /** The place presets changed; the row reloads them. */
    void refresh();

    /** Opens the preset settings with the given entry (-1: none) under the given preset key. */
    void openSettings(int index, String presetKey);

    /** Opens the place picker to add a place. */
    void addPlace();

    /** Takes a place or occasion alarm as the row's condition. */
    void applyAlarm(Alarm alarm);
}
