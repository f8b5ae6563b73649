package com.samsung.android.app.reminder.ui.list.category.setting.add;

import androidx.activity.contextaware.d_2;
import androidx.activity.u_2;

/**
 * Runs when the activity gets its context.
 */
public final class ActivityContextListener implements d_2 {
    public final AddCategoryActivity activity;

    public ActivityContextListener(AddCategoryActivity addCategoryActivity) {
        this.activity = addCategoryActivity;
    }

    @Override
    public final void a(u_2 context) {
        AddCategoryActivity addCategoryActivity = this.activity;
        // The flag makes the injection step run once even if the context becomes available again.
        if (!addCategoryActivity.injected) {
            addCategoryActivity.injected = true;
            ((ActivityEntryPoint) addCategoryActivity.getComponent()).getClass();
        }
    }
}
