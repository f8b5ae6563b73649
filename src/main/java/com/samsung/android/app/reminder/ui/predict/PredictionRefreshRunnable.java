/*
 * Runnable that, when run, calls the bound controller's actionListener, so that call can be posted
 * or scheduled as a plain task.
 */
package com.samsung.android.app.reminder.ui.predict;

public final class PredictionRefreshRunnable implements Runnable {
    public final AutoPredictionController binder;

    public PredictionRefreshRunnable(AutoPredictionController autoPredictionController) {
        this.binder = autoPredictionController;
    }

    @Override
    public final void run() {
        this.binder.actionListener.run();
    }
}
