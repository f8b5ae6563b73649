/*
 * Base holder for category rows. Subclasses fill a row from a group and the selected space id, and
 * shape the row's card corners by an int corner type.
 */
package app.widget.category;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.group.GroupInfo;

public abstract class AbstractCategoryViewHolder extends RecyclerView.ViewHolder {

    public AbstractCategoryViewHolder(View view) {
        super(view);
    }

    public abstract void bindData(GroupInfo group, String selectedSpaceId, int position);
    public abstract void applyCornerType(int cornerType);
}
