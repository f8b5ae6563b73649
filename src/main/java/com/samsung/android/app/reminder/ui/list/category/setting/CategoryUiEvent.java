/*
 * Abstract base type extended by the close, none, refresh and scroll-to-position events.
 */
package com.samsung.android.app.reminder.ui.list.category.setting;

public abstract class CategoryUiEvent {
}
