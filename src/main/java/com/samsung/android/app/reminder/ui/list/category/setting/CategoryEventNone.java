/*
 * Singleton no-op event for the category screen; instances compare by identity, since it has no
 * equals override.
 */
package com.samsung.android.app.reminder.ui.list.category.setting;

public final class CategoryEventNone extends CategoryUiEvent {
    public static final CategoryEventNone INSTANCE = new CategoryEventNone();
}
