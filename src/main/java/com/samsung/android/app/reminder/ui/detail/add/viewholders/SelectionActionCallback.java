/*
 * Selection menu callback for a reminder text holder. It lets the action mode start and reports no
 * changes on prepare. For two specific item ids, it also runs the holder's click handling on its
 * edit text. Every item click returns false, so the item's standard action still runs.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

public final class SelectionActionCallback implements ActionMode.Callback {
    public final ReminderTextViewHolder holder;

    public SelectionActionCallback(ReminderTextViewHolder reminderTextViewHolder) {
        this.holder = reminderTextViewHolder;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        if (menuItem.getItemId() == 16908322 || menuItem.getItemId() == 16908320) {
            ReminderTextViewHolder reminderTextViewHolder = this.holder;
            reminderTextViewHolder.onClick(reminderTextViewHolder.editText);
            return false;
        }
        return false;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        return true;
    }

    @Override
    public final void onDestroyActionMode(ActionMode actionMode) {
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return false;
    }
}
