/*
 * Marker type for the fragment's activity callback; the scroll code casts it to
 * AddCategoryActivity.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add;

public interface CategoryHost {
}
