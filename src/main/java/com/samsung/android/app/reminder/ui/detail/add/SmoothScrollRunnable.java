/*
 * Smooth-scrolls the helper's recycler view vertically by a fixed pixel offset. A positive offset
 * scrolls further down the list and a negative one back up.
 */
package com.samsung.android.app.reminder.ui.detail.add;

public final class SmoothScrollRunnable implements Runnable {
    public final AddScrollHelper holder;
    public final int offset;

    public SmoothScrollRunnable(AddScrollHelper holder, int offset) {
        this.holder = holder;
        this.offset = offset;
    }

    @Override
    public void run() {
        holder.recyclerView.smoothScrollBy(0, offset);
    }
}
