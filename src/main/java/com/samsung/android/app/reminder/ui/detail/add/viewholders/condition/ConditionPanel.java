/*
 * Contract for a panel that edits one reminder condition. The panel is attached to a context with
 * a PickerCallback, which getHolder returns. It can be shown, hidden, dismissed and refreshed, and
 * it is fed dates, an alarm time, a mode, a position and a condition type.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.content.Context;

import com.samsung.android.app.reminder.base.utils.EnabledExclusionHoliday;
import com.samsung.android.app.reminder.model.type.AlarmTime;
import com.samsung.android.app.reminder.model.type.Dates;
import com.samsung.android.app.reminder.ui.detail.add.contracts.AddContract;

public interface ConditionPanel {
    void attach(Context ctx, PickerCallback cb);
    PickerCallback getHolder();
    /**
     * Both the dismiss listener and the change listener are typed as EnabledExclusionHoliday.
     */
    void setDismissListener(EnabledExclusionHoliday l);
    void setChangeListener(EnabledExclusionHoliday l);
    void show();
    void hide();
    void hideAll();
    void setVisible(boolean v);
    void refresh();
    void dismiss();
    int getIndex();
    int getCount();
    void setMode(int m);
    String getText();
    void reset();
    boolean isChecked();
    void setDates(Dates d);
    void setAlarmTime(AlarmTime t);
    void setEnabled(boolean e);
    void setPosition(int p);
    void setConditionType(AddContract.ConditionType t);
    AddContract.ConditionType getConditionType();
    void invalidate();
    void setExpanded(boolean e);
    /**
     * showProgress and hideProgress form a pair that shows and hides the panel's progress display.
     */
    void showProgress();
    void hideProgress();
    /** The alert type (notification or full screen) the condition's alarm uses. */
    int getAlertType();
    /**
     * This is the setter that pairs with getAlertType.
     */
    void applyAlertType(int type);
}
