/*
 * Action mode callback for quick add text that lets the mode start but adds and handles no items.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

public final class QuickAddActionModeCallback implements ActionMode.Callback {
    public final QuickAddPresenter2 owner;

    public QuickAddActionModeCallback(QuickAddPresenter2 owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Returning false leaves item clicks to default handling.
        return false;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // True lets the action mode start; onPrepareActionMode then returns false since it changes
        // nothing in the menu.
        return true;
    }

    @Override
    public final void onDestroyActionMode(ActionMode actionMode) {
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }
}
