/*
 * Switches the host panel to mode 13 by casting the host state's callback to ConditionPanel; that
 * callback must be a ConditionPanel or the cast throws.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

public final class PreNotifyModeRunnable implements Runnable {
    public final ConditionViewHolder2 holder;

    public PreNotifyModeRunnable(ConditionViewHolder2 preNotifySwitchHolder) {
        this.holder = preNotifySwitchHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ((ConditionPanel) this.holder.getHost().state.getCallback()).setMode(13);
    }
}
