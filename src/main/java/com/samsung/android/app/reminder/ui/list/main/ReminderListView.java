/*
 * Contract for a reminder list view that is given its ReminderRecyclerView from outside and can
 * report on or clear its items.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.view.View;

import com.samsung.android.app.reminder.ui.common.view.ReminderRecyclerView;

public interface ReminderListView {
    void clear();

    View getView();

    boolean hasItems();

    void setRecyclerView(ReminderRecyclerView reminderRecyclerView);
}
