/*
 * Task that hands a prepared smooth scroller to the scroll helper's layout manager when it runs,
 * so the scroll starts at that moment rather than when the task was built.
 */
package com.samsung.android.app.reminder.ui.detail.add;

public final class ApplyItemRunnable implements Runnable {
    public final AddScrollHelper holder;
    public final DirectionalSmoothScroller item;

    public ApplyItemRunnable(AddScrollHelper holder, DirectionalSmoothScroller item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void run() {
        DirectionalSmoothScroller scroller = item;
        holder.layoutManager.startSmoothScroll(scroller);
    }
}
