/*
 * A Runnable that does one of two jobs, chosen by its type code, for the object it carries.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import com.samsung.android.app.reminder.ui.list.main.BaseMainListFragment;

public final class TaskRunner implements Runnable {
    public final int type;
    public final Object target;

    public TaskRunner(Object object, int type) {
        this.type = type;
        this.target = object;
    }

    @Override
    public final void run() {
        // Type 0 treats the target as a MainThreadCallback and invokes it. Every other value
        // treats it as a BaseMainListFragment and calls registerGraphAccountChecker and then
        // signInToDoAccount, in that order. A target of the wrong class throws ClassCastException.
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((MainThreadCallback) obj).invoke();
                break;
            default:
                BaseMainListFragment baseMainListFragment = (BaseMainListFragment) obj;
                baseMainListFragment.registerGraphAccountChecker();
                baseMainListFragment.signInToDoAccount();
                break;
        }
    }
}
