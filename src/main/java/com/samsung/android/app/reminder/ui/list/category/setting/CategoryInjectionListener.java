package com.samsung.android.app.reminder.ui.list.category.setting;

import androidx.activity.contextaware.d_2;

/**
 * Runs the one-time injection when a context becomes available.
 */
public final class CategoryInjectionListener implements d_2 {
    public final CategoryActivity owner;

    public CategoryInjectionListener(CategoryActivity categoryActivity) {
        this.owner = categoryActivity;
    }

    @Override
    public final void a(androidx.activity.u_2 component) {
        CategoryActivityBase categoryActivityBase = this.owner;
        // The injected flag stops a second context callback from injecting again.
        if (!categoryActivityBase.injected) {
            categoryActivityBase.injected = true;
            ((CategoryActivityMarker) categoryActivityBase.getComponent()).getClass();
        }
    }
}
