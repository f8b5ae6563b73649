package app.list.category;

import com.samsung.android.app.reminder.ui.common.view.MatchConstraintLayout;

import viewsupport.MatchParentListener;

/**
 * Holds the header holder that receives list actions.
 */
public final class ListActionBridge implements MatchParentListener {
    public final ListHeaderViewHolder presenter;

    public ListActionBridge(ListHeaderViewHolder listHeaderViewHolder) {
        this.presenter = listHeaderViewHolder;
    }

    /** After the header's layout changed, its title is hidden while the app bar clips it. */
    @Override
    public void onMatchCheck(MatchConstraintLayout layout) {
        presenter.hideClippedText();
    }
}
