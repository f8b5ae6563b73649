/*
 * Singleton refresh event for the category screen; instances compare by identity, since it has no
 * equals override.
 */
package com.samsung.android.app.reminder.ui.list.category.setting;

public final class CategoryEventRefresh extends CategoryUiEvent {
    public static final CategoryEventRefresh INSTANCE = new CategoryEventRefresh();
}
