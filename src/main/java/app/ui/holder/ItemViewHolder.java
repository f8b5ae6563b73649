/*
 * Wraps a single item view for RecyclerView and adds no state of its own.
 */
package app.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder
{
    public ItemViewHolder(View view)
    {
        super(view);
    }
}
