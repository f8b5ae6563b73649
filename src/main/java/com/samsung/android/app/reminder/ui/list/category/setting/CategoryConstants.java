/*
 * Holds a shared default integer constant, zero, for the category settings code.
 */
package com.samsung.android.app.reminder.ui.list.category.setting;

public abstract class CategoryConstants {
    public static final int DEFAULT_VALUE = 0;
}
