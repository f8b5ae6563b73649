package com.samsung.android.app.reminder.ui.list;

public final class FlagRunnable implements Runnable {
    public final BaseListContract presenter;
    public final boolean flag;

    public FlagRunnable(BaseListContract baseListContract, boolean z) {
        this.presenter = baseListContract;
        this.flag = z;
    }

    /**
     * Runs the presenter's loading-dialog call with false, but only when the flag is set;
     * otherwise it does nothing.
     */
    @Override // java.lang.Runnable
    public final void run() {
        boolean z = this.flag;
        BaseListContract baseListContract = this.presenter;
        if (z) {
            baseListContract.showLoadingDialog(false);
        }
    }
}
