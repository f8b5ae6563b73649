/*
 * Runnable whose run only reads TimeConditionViewHolder.DEFAULT_MODE into a local.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

public final class PlaceholderRunnable implements Runnable {
    @Override
    public final void run() {
        int value = TimeConditionViewHolder.DEFAULT_MODE;
    }
}
