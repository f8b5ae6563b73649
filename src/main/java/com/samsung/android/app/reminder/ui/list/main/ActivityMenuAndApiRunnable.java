/*
 * Adapts one stored target to two callback shapes. A menu-item click hands the target, as a
 * MainListActivity, to that activity's static click handler, and run hands it, as an
 * AbstractApiControl, to a static method of that class.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.view.MenuItem;

import com.samsung.scsp.error.FaultBarrier;
import com.samsung.scsp.framework.core.api.AbstractApiControl;

public final class ActivityMenuAndApiRunnable implements androidx.appcompat.widget.I2_2, FaultBarrier.ThrowableRunnable {
    /**
     * Untyped so one instance can serve either role; the object passed in must match whichever
     * callback fires, or the cast throws ClassCastException.
     */
    public final Object target;

    public ActivityMenuAndApiRunnable(Object obj) {
        this.target = obj;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        return MainListActivity.handleMenuItemClick((MainListActivity) this.target, menuItem);
    }

    @Override
    public void run() {
        AbstractApiControl.c((AbstractApiControl) this.target);
    }
}
