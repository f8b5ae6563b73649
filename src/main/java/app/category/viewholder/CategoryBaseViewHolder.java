package app.category.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.group.GroupInfo;

/**
 * Base for all category rows; rounding and state clearing do nothing unless a subclass overrides
 * them.
 */
public abstract class CategoryBaseViewHolder extends RecyclerView.ViewHolder {

    public CategoryBaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(GroupInfo information);

    public void applyRoundedBackground(boolean top, boolean bottom) {
    }

    public void clearState() {
    }

    /** Dims or restores the row for the current drag; rows that never dim keep this empty. */
    public void updateDimming() {
    }
}
