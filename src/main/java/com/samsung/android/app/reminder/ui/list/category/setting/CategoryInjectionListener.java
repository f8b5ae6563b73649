/*
 * Context-available listener that runs injection once per activity, using the injected flag to
 * stop repeat calls from fetching the component again.
 */
package com.samsung.android.app.reminder.ui.list.category.setting;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class CategoryInjectionListener implements OnContextAvailableListener {
    public final CategoryActivity owner;

    public CategoryInjectionListener(CategoryActivity categoryActivity) {
        this.owner = categoryActivity;
    }

    @Override
    public final void onContextAvailable(Context component) {
        CategoryActivityBase categoryActivityBase = this.owner;
        // The component must implement CategoryActivityMarker or the cast throws. The flag is set
        // before the cast, so it stays true even if the cast fails.
        if (!categoryActivityBase.injected) {
            categoryActivityBase.injected = true;
            ((CategoryActivityMarker) categoryActivityBase.getComponent()).getClass();
        }
    }
}
