package com.samsung.android.app.reminder.ui.list.category.setting.add;

/**
 * Callback contract with no members in this form.
 */
public interface AddCategoryCallbacks {
    /**
     * The fragment has no injected fields, so there is nothing to set.
     */
    default void inject(AddCategoryFragment fragment) {
    }
}
