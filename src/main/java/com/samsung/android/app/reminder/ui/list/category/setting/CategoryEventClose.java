/*
 * Singleton close event for the category screen; it has no equals override, so instances compare
 * by identity.
 */
package com.samsung.android.app.reminder.ui.list.category.setting;

public final class CategoryEventClose extends CategoryUiEvent {
    public static final CategoryEventClose INSTANCE = new CategoryEventClose();
}
