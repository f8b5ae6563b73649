/*
 * Declares one no-argument refresh method that implementing holders run on request.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

public interface ConditionViewHolder {
    void refresh();
}
