/*
 * Runnable that ends the adapter's condition animation first and then runs the wrapped action.
 */
package com.samsung.android.app.reminder.ui.detail.add;

public final class AfterLeaveRunnable implements Runnable {
    public final AddListAdapter adapter;
    public final Runnable action;

    public AfterLeaveRunnable(AddListAdapter addListAdapter, Runnable runnable) {
        this.adapter = addListAdapter;
        this.action = runnable;
    }

    @Override
    public final void run() {
        AddListAdapter addListAdapter = this.adapter;
        // Finishing comes first, so the wrapped action always runs after the animation has been
        // ended.
        addListAdapter.finishConditionAnimation();
        this.action.run();
    }
}
