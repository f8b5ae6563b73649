/*
 * Empty marker interface that declares no methods for implementers to provide.
 */
package com.samsung.android.app.reminder.ui.list.category.setting;

public interface CategoryMarker {
}
