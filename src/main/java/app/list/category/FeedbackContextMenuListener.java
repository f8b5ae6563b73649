/*
 * Fills a category row's context menu from a menu resource. It shows or hides entries according to
 * a FeedbackState, then routes every entry's click to a single SpaceMenuItemClickListener built
 * from the row's owner and its category. When the holder has no pending action stored, a fresh
 * selection state is derived from the bound category.
 */
package app.list.category;

import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.samsung.android.app.reminder.model.type.SpaceCategory;

public final class FeedbackContextMenuListener implements View.OnCreateContextMenuListener {
    public final ListCategoryItemViewHolder holder;

    public FeedbackContextMenuListener(ListCategoryItemViewHolder listCategoryItemViewHolder) {
        this.holder = listCategoryItemViewHolder;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        ListCategoryViewHolder listCategoryViewHolder = this.holder.owner;
        if (contextMenu == null) {
            return;
        }
        SpaceCategory boundSpaceCategory = this.holder.getBoundSpaceCategory();
        // Rows with no bound category get no entries at all.
        if (boundSpaceCategory != null) {
            FeedbackState feedbackState = this.holder.pendingAction;
            if (feedbackState == null) {
                // A pending action stored on the holder takes precedence; otherwise the state is
                // computed from the category alone, with null as the second argument.
                feedbackState = ListCategoryViewHolder.createSelectionState(boundSpaceCategory, (Boolean) null);
            }
            new MenuInflater(this.holder.itemView.getContext()).inflate(2131689479, contextMenu);
            MenuItem findItem = contextMenu.findItem(2131363404);
            // Each lookup is null-checked before use. The first entry is always made visible, and
            // the other two follow the state's primaryActionVisible and secondaryActionVisible
            // flags.
            if (findItem != null) {
                findItem.setVisible(true);
            }
            MenuItem findItem2 = contextMenu.findItem(2131363401);
            if (findItem2 != null) {
                findItem2.setVisible(feedbackState.primaryActionVisible);
            }
            MenuItem findItem3 = contextMenu.findItem(2131363407);
            if (findItem3 != null) {
                findItem3.setVisible(feedbackState.secondaryActionVisible);
            }
            SpaceMenuItemClickListener menuItemClickListener = new SpaceMenuItemClickListener(listCategoryViewHolder, boundSpaceCategory);
            // The loop covers all entries, hidden ones included, and gives each the same listener
            // instance.
            int size = contextMenu.size();
            for (int i = 0; i < size; i++) {
                contextMenu.getItem(i).setOnMenuItemClickListener(menuItemClickListener);
            }
        }
    }
}
