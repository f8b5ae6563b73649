/*
 * Runs the template recycler view's animateIn step with a SetVisibilityAction callback.
 */
package com.samsung.android.app.reminder.ui.quickadd;

public final class TemplateItemUpdateRunnable implements Runnable {

    public final TemplateItemRecyclerView recyclerView;
    public final SetVisibilityAction callback;

    public TemplateItemUpdateRunnable(TemplateItemRecyclerView templateItemRecyclerView, SetVisibilityAction setVisibilityAction) {
        this.recyclerView = templateItemRecyclerView;
        this.callback = setVisibilityAction;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // the value read here is not used
        int defaultState = TemplateItemRecyclerView.DEFAULT_STATE;

        // If called with a Boolean, the callback shows or hides the fragment's template view;
        // TemplateItemRunnable does the same for animateOut with a ConsumerAdapter.
        this.recyclerView.animateIn(this.callback);
    }
}
