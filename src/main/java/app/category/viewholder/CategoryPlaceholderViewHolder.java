/*
 * An empty row in the category list with no data to bind; bind does nothing.
 */
package app.category.viewholder;

import android.view.View;

import app.group.GroupInfo;

public final class CategoryPlaceholderViewHolder extends CategoryBaseViewHolder {

    public CategoryPlaceholderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(GroupInfo information) {
    }
}
