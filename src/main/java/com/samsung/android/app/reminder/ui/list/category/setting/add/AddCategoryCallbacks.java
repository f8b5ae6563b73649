package com.samsung.android.app.reminder.ui.list.category.setting.add;

/**
 * Callback contract with no members in this form.
 */
public interface AddCategoryCallbacks {
}
