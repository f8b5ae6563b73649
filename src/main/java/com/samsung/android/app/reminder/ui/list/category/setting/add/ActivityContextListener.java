/*
 * Runs the add-category activity's injection step once its context is available. The activity's
 * injected flag is set first, so a later context callback skips the block. The cast throws if the
 * component does not implement ActivityEntryPoint.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add;

import androidx.activity.contextaware.OnContextAvailableListener;
import android.content.Context;

public final class ActivityContextListener implements OnContextAvailableListener {
    public final AddCategoryActivity activity;

    public ActivityContextListener(AddCategoryActivity addCategoryActivity) {
        this.activity = addCategoryActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        AddCategoryActivity addCategoryActivity = this.activity;
        if (!addCategoryActivity.injected) {
            addCategoryActivity.injected = true;
            ((ActivityEntryPoint) addCategoryActivity.getComponent()).getClass();
        }
    }
}
