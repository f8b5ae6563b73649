/*
 * Forwards a context click, such as a mouse right-click, on a category row to the holder's
 * showCategoryContextMenu, whose result tells the view whether the event was consumed.
 */
package app.list.category;

import android.view.View;

public final class ContextClickListener implements View.OnContextClickListener {
    public final ListCategoryItemViewHolder holder;

    public ContextClickListener(ListCategoryItemViewHolder listCategoryItemViewHolder) {
        this.holder = listCategoryItemViewHolder;
    }

    @Override
    public final boolean onContextClick(View view) {
        return this.holder.showCategoryContextMenu();
    }
}
