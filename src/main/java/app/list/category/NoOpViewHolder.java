/*
 * List view holder that hands its parent, view type and callback to ListItemViewHolder and leaves
 * both view setup and content binding empty.
 */
package app.list.category;

import android.view.ViewGroup;

public final class NoOpViewHolder extends ListItemViewHolder {
    public NoOpViewHolder(ViewGroup group, int viewType, ListActionCallback callback) {
        super(group, viewType, callback);
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void bindContent() {
    }
}
