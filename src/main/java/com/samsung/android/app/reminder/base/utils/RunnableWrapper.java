/*
 * Runnable that forwards run to the runnable passed at construction; when that runnable is null,
 * run does nothing instead of throwing.
 */
package com.samsung.android.app.reminder.base.utils;

public final class RunnableWrapper implements Runnable {
    public final Runnable runnable;

    public RunnableWrapper(Runnable runnableV2) {
        this.runnable = runnableV2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Runnable runnableV2 = this.runnable;
        if (runnableV2 != null) {
            runnableV2.run();
        }
    }
}
