/*
 * Applies choices from a condition popup to the condition row. It first dismisses the holder's
 * transition popup, then reads an optional alert duration and an optional transition from the
 * result map. A duration picks a time slot, refreshes the view and logs analytics. A transition
 * sets the event type on an occasion or place alarm and wires a completion step through the holder
 * or the controller.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import app.analytics.SamsungAnalyticsHelper;

import appcontext.AppContextHolder;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.model.type.Alarm;
import com.samsung.android.app.reminder.model.type.AlarmOccasion;
import com.samsung.android.app.reminder.model.type.AlarmPlace;

import java.util.Map;

public final class AlarmDurationListener implements ConditionCallback {
    public final ConditionViewHolder holder;

    public AlarmDurationListener(ConditionViewHolder conditionViewHolder) {
        this.holder = conditionViewHolder;
    }

    @Override // com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.ConditionCallback
    public final void onAlarmChanged(Map map, Alarm alarm) {
        ConditionViewHolder conditionViewHolder = this.holder;
        Object controller = conditionViewHolder.getCallbacks();
        ConditionDialogController conditionDialogController = conditionViewHolder.transitionPopup;
        // The popup closes before the map is read, so it closes even for a null map or a map with
        // neither key.
        if (conditionDialogController != null) {
            conditionDialogController.dismissPopup();
        }
        if (map != null) {
            if (map.containsKey("key_alert_duration")) {
                Integer num = (Integer) map.get("key_alert_duration");
                if (num != null) {
                    int duration = num.intValue();
                    // Durations 1 to 4 map to the same slot number, and any other value, such as 0
                    // or 5, maps to slot 0. Duration 3 gives slot 3.
                    int timeSlot = duration != 1 ? duration != 2 ? duration != 3 ? duration != 4 ? 0 : 4 : 3 : 2 : 1;
                    conditionViewHolder.timeSlotIndex = timeSlot;
                    conditionViewHolder.applyTimeSlot(timeSlot);
                    ((ConditionController) controller).updateView();
                    // The logged value is the duration plus one, so duration 2 is logged as "3".
                    SamsungAnalyticsHelper.logEventOptional(AppContextHolder.getContext(), ((ConditionController) controller).getScreenId(), R.string.event_DETAIL_TOAST_NOTIFICATION_DATE_TIME, String.valueOf(duration + 1), 16);
                }
            }
            if (map.containsKey("key_transition")) {
                Integer num2 = (Integer) map.get("key_transition");
                if (num2 != null) {
                    int transition = num2.intValue();
                    // A transition with a null alarm, or with an alarm of another type, is
                    // ignored.
                    if (alarm != null) {
                        if (alarm instanceof AlarmOccasion) {
                            // Occasion alarms convert with the non-place flag and hand their
                            // completion step to the holder's car-permission request. They toast
                            // with type 3 and then return.
                            int occasionTransitionType = ConditionViewHolder.transitionTypeAt(transition, false);
                            ((AlarmOccasion) alarm).setOccasionEventType(occasionTransitionType);
                            conditionViewHolder.requestCarPermission(new ControllerAlarmCompleteCallback(conditionViewHolder, alarm)::perform);
                            conditionViewHolder.showDurationToast(3, occasionTransitionType);
                            return;
                        }
                        if (alarm instanceof AlarmPlace) {
                            // Place alarms convert with the place flag and register their
                            // completion on the controller. Their toast uses the alarm's own
                            // profile type.
                            int placeTransitionType = ConditionViewHolder.transitionTypeAt(transition, true);
                            AlarmPlace alarmPlace = (AlarmPlace) alarm;
                            alarmPlace.setTransitionType(placeTransitionType);
                            ((ConditionController) controller).setOnComplete(new ControllerAlarmCallback(conditionViewHolder, alarm)::perform);
                            conditionViewHolder.showDurationToast(alarmPlace.getUnifiedProfileType(), placeTransitionType);
                        }
                    }
                }
            }
        }
    }

    /**
     * Item selection needs no handling here.
     */
    @Override // com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.ConditionCallback
    public final void onItemSelected(int type) {
    }
}
