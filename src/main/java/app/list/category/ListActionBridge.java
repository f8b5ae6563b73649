package app.list.category;

import app.ui.dialog.ListActionCallback;

/**
 * Holds the header holder that receives list actions.
 */
public final class ListActionBridge implements ListActionCallback {
    public final ListHeaderViewHolder presenter;

    public ListActionBridge(ListHeaderViewHolder listHeaderViewHolder) {
        this.presenter = listHeaderViewHolder;
    }
}
