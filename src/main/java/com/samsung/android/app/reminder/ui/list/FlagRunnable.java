/*
 * When run with a true flag, tells the held presenter to hide its loading dialog through
 * showLoadingDialog(false); with a false flag, running does nothing.
 */
package com.samsung.android.app.reminder.ui.list;

public final class FlagRunnable implements Runnable {
    public final BaseListContract presenter;
    public final boolean flag;

    public FlagRunnable(BaseListContract baseListContract, boolean flag) {
        this.presenter = baseListContract;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BaseListContract baseListContract = this.presenter;
        if (this.flag) {
            baseListContract.showLoadingDialog(false);
        }
    }
}
