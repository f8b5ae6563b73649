/*
 * Applies a choice from the pre-notify popup to the time condition. A custom option opens a picker
 * through the presenter; any other option builds a pre-notify list, writes it into either the
 * dates or the alarm time depending on usesDates, and pushes that object into the presenter's time
 * condition handler and its reminder. The popup is dismissed in every case.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.content.Context;

import com.samsung.android.app.reminder.base.utils.PreNotifyUtil;
import com.samsung.android.app.reminder.model.type.AlarmTime;
import com.samsung.android.app.reminder.model.type.Dates;
import com.samsung.android.app.reminder.model.type.PreNotify;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl;
import com.samsung.android.app.reminder.ui.detail.add.TimeConditionHandler;

import kotlin.collections.CollectionsKt;

import ui.addreminder.AddReminderListener;

import java.util.List;

public final class PreNotifyCallback implements ConditionCallback {
    public final TimeConditionViewHolder2 holder;

    public PreNotifyCallback(TimeConditionViewHolder2 timeConditionViewHolder) {
        this.holder = timeConditionViewHolder;
    }

    @Override // com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.ConditionCallback
    public final void onItemSelected(int i) {
        List list;
        TimeConditionViewHolder2 timeConditionViewHolder = this.holder;
        TimeConditionViewHolder3 timeConditionViewHolder3 = timeConditionViewHolder.timeState;
        Context context = timeConditionViewHolder.context;
        // With no context, no option is applied, but the popup below is still dismissed.
        if (context != null) {
            // Custom options are not applied here; the holder is told first and then the presenter
            // opens picker type 5.
            if (PreNotifyUtil.isCustomOption(context, i, timeConditionViewHolder3.usesDates)) {
                timeConditionViewHolder.onCustomPreNotifySelected();
                AddReminderListener addPresenter = timeConditionViewHolder.presenter;
                if (addPresenter != null) {
                    ((AddPresenterImpl) addPresenter).openPickerByType(5, true);
                }
            } else {
                PreNotify preNotify = PreNotifyUtil.createPreNotify(context, i, timeConditionViewHolder3.usesDates);
                // An option that yields no PreNotify gives a null list, which is still written to
                // the chosen target.
                if (preNotify != null) {
                    list = CollectionsKt.listOf(preNotify);
                } else {
                    list = null;
                }
                // usesDates picks the target: date based conditions take the list on their Dates,
                // time based ones on their AlarmTime; the other object is left as it was.
                if (timeConditionViewHolder3.usesDates) {
                    Dates dates = timeConditionViewHolder3.dates;
                    if (dates != null) {
                        dates.setPreNotifyList(list);
                    }
                    Dates dates2 = timeConditionViewHolder3.dates;
                    if (dates2 != null) {
                        AddReminderListener addPresenter2 = timeConditionViewHolder.presenter;
                        if (addPresenter2 != null) {
                            TimeConditionHandler handler = ((AddPresenterImpl) addPresenter2).timeConditionHandler;
                            // The store is updated before the reminder, and the reminder is
                            // updated only if the handler holds one.
                            handler.conditionStore.updateDates(dates2);
                            Reminder reminder = handler.state.reminder;
                            if (reminder != null) {
                                reminder.setDates(dates2);
                            }
                        }
                    }
                } else {
                    AlarmTime alarmTime = timeConditionViewHolder3.alarmTime;
                    if (alarmTime != null) {
                        alarmTime.setPreNotifyList(list);
                    }
                    AlarmTime alarmTime2 = timeConditionViewHolder3.alarmTime;
                    if (alarmTime2 != null) {
                        AddReminderListener addPresenter3 = timeConditionViewHolder.presenter;
                        if (addPresenter3 != null) {
                            TimeConditionHandler handler = ((AddPresenterImpl) addPresenter3).timeConditionHandler;
                            handler.conditionStore.updateAlarmTime(alarmTime2);
                            Reminder reminder = handler.state.reminder;
                            if (reminder != null) {
                                reminder.setAlarmTime(alarmTime2);
                            }
                        }
                    }
                }
                // Refresh runs after the store and reminder updates in both the dates and the
                // alarm time branches.
                timeConditionViewHolder3.refreshPreNotify();
            }
        }
        // Dismissing here covers all three paths: no context, a custom option and a plain option.
        AlertPopupWindow alertPopup = timeConditionViewHolder.alertPopup;
        if (alertPopup != null) {
            alertPopup.dismiss();
        }
    }
}
