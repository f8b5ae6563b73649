package com.samsung.android.app.reminder.ui.list.category.setting;

import alarm.AlarmCallback;
import alarm.DateAlarmScheduler;

/**
 * Clears the owner's postponed flag once the alarm work finishes.
 */
public final class ClearFlagCallback extends AlarmCallback {
    public final CategoryFragment owner;

    public ClearFlagCallback(CategoryFragment categoryFragment) {
        this.owner = categoryFragment;
    }

    @Override
    public final void onFinished(DateAlarmScheduler dateAlarmScheduler) {
        this.owner.isPostponed = false;
    }
}
