/*
 * Runnable that finishes the add-category activity when run, so closing it can be posted or
 * delayed instead of happening immediately.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add;

public final class FinishActivityRunnable implements Runnable {
    public final AddCategoryActivity activity;

    public FinishActivityRunnable(AddCategoryActivity addCategoryActivity) {
        this.activity = addCategoryActivity;
    }

    @Override
    public final void run() {
        int i = AddCategoryActivity.ERROR_ID_NONE;
        this.activity.finish();
    }
}
