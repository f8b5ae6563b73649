/*
 * Supplies the list fragment's options menu. onCreateMenu inflates a fixed menu resource, and
 * onMenuItemSelected handles exactly one item id by clearing the fragment's multi-selection.
 */
package com.samsung.android.app.reminder.ui.list;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;

public final class ListMenuProvider implements MenuProvider {
    public final ListFragment fragment;

    public ListMenuProvider(ListFragment listFragment) {
        this.fragment = listFragment;
    }

    @Override // androidx.core.view.MenuProvider
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(2131689492, menu);
    }

    @Override // androidx.core.view.MenuProvider
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        // Returning false for every other item leaves it to the remaining menu handlers.
        if (menuItem.getItemId() != 2131361874) {
            return false;
        }
        this.fragment.clearMultiSelect();
        return true;
    }
}
