/*
 * Decides whether a list item may move from one adapter position to another by asking the
 * fragment's drag helper.
 */
package com.samsung.android.app.reminder.ui.list.main;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemMoveChecker implements ItemMoveChecker2 {
    public final MainListFragment fragment;

    public ItemMoveChecker(MainListFragment mainListFragment) {
        this.fragment = mainListFragment;
    }

    @Override
    public final boolean isMoveAllowed(int i, int i2) {
        MainListFragment mainListFragment = this.fragment;
        // Holders exist only for positions that are currently laid out, so positions off screen
        // give null.
        RecyclerView.ViewHolder viewHolder = mainListFragment.recyclerView.findViewHolderForAdapterPosition(i);
        RecyclerView.ViewHolder targetViewHolder = mainListFragment.recyclerView.findViewHolderForAdapterPosition(i2);
        // A missing source holder refuses the move, while a null target holder is still passed on
        // to canMove.
        if (viewHolder == null) {
            return false;
        }
        return mainListFragment.getDragHelper().moveCallback.canMove(viewHolder, targetViewHolder);
    }
}
