/*
 * Runnable that finishes the adapter's condition animation and then runs the wrapped action.
 */
package com.samsung.android.app.reminder.ui.detail.add;

public final class AfterEnterRunnable implements Runnable {
    public final AddListAdapter adapter;
    public final Runnable action;

    public AfterEnterRunnable(AddListAdapter addListAdapter, Runnable runnable) {
        this.adapter = addListAdapter;
        this.action = runnable;
    }

    @Override
    public final void run() {
        AddListAdapter addListAdapter = this.adapter;
        // The order is fixed: the animation is finished before the action runs, never after it.
        addListAdapter.finishConditionAnimation();
        this.action.run();
    }
}
