/*
 * Runnable that resets the fragment's scroll state when run, so the reset can be posted to run
 * later on a handler or view.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add;

public final class CollapseInputRunnable implements Runnable {

    public final AddCategoryFragment fragment;

    public CollapseInputRunnable(AddCategoryFragment addCategoryFragment) {
        super();
        this.fragment = addCategoryFragment;
    }

    @Override
    public final void run() {
        this.fragment.resetScrollState();
    }
}
