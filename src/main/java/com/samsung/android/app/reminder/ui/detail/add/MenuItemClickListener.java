/*
 * Menu click handler that forwards two specific item ids to the add fragment's options handling
 * and reports them as handled.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.view.MenuItem;

public final class MenuItemClickListener implements app.menu.MenuItemClickHandler {
    public final AddBottomMenu presenter;

    public MenuItemClickListener(AddBottomMenu presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        // Any other item returns false and is not handled here.
        if (itemId == 2131361888 || itemId == 2131361876) {
            ((AddFragment) presenter.insetsHelper.getAddFragment()).onOptionsItemSelected(item);
            return true;
        }
        return false;
    }
}
