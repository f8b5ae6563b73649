/*
 * Builds the add screen's toolbar menu and forwards item selections to the fragment. Menu creation
 * stores the looked-up items and a custom save action view on the fragment. It then refreshes the
 * toolbar and disables saving before the presenter's empty-state update runs.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import app.log2.AppLogger;
import com.samsung.android.app.reminder.R;

public final class AddMenuProvider implements androidx.core.view.MenuProvider {
    public final AddFragment fragment;

    public AddMenuProvider(AddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater inflater) {
        // Nothing is inflated until the fragment marks the menu ready and has a presenter, so an
        // earlier call leaves the menu empty.
        if (fragment.menuReady) {
            if (fragment.getViewState().component != null) {
                inflater.inflate(2131689481, menu);
                fragment.menuItemOne = menu.findItem(2131361888);
                fragment.menuItemTwo = menu.findItem(2131361876);
                fragment.saveItem = menu.findItem(2131362561);
                fragment.shareItem = menu.findItem(R.id.add_menu_share);
                // The save item gets a custom action view, and the image view inside it gets its
                // own click listener that routes back to the same save handling.
                View view = View.inflate(fragment.context, 2131559308, null);
                fragment.actionViewLayoutId = 2131559308;
                fragment.saveItem.setActionView(view);
                fragment.actionImageView = (ImageView) view.findViewById(2131362562);
                fragment.actionImageView.setOnClickListener(new AddFragmentClickListener(fragment));
                if (fragment.context != null) {
                    fragment.refreshToolbar();
                }
                if (fragment.getViewState().component != null) {
                    // Saving starts disabled. The presenter's updateEmptyState runs only after the
                    // items and the action view exist.
                    fragment.setSaveEnabled(false);
                    AddPresenterImpl addPresenterImpl = (AddPresenterImpl) fragment.getViewState().component;
                    addPresenterImpl.updateEmptyState();
                }
            }
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        AppLogger.logInfo("AddFragment", "onMenuItemSelected " + item);
        // The fragment's handler decides whether the item counts as consumed.
        return fragment.onOptionsItemSelected(item);
    }
}
