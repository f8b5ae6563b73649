/*
 * A static divider row in the category list; binding it does nothing.
 */
package app.category.viewholder;

import android.view.View;

import app.group.GroupInfo;

public final class CategoryDividerViewHolder extends CategoryBaseViewHolder {

    public CategoryDividerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(GroupInfo information) {
    }
}
