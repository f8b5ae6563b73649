/*
 * Runs the template recycler view's animateOut step, handing it a ConsumerAdapter callback.
 */
package com.samsung.android.app.reminder.ui.quickadd;

public final class TemplateItemRunnable implements Runnable {

    public final TemplateItemRecyclerView recyclerView;
    public final ConsumerAdapter callback;

    public TemplateItemRunnable(TemplateItemRecyclerView templateItemRecyclerView, ConsumerAdapter consumerAdapter) {
        this.recyclerView = templateItemRecyclerView;
        this.callback = consumerAdapter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // the value read here is not used
        int defaultState = TemplateItemRecyclerView.DEFAULT_STATE;

        // The callback is passed as is; when the ConsumerAdapter has mode 0, it shows or hides the
        // template view from the Boolean it receives.
        this.recyclerView.animateOut(this.callback);
    }
}
