/*
 * Marker interface that the activity's component is cast to during injection.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add;

public interface ActivityEntryPoint {
}
