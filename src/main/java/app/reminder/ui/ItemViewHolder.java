/*
 * Holds one bound list row together with its context, its selection listener and its position. A
 * click on the row's layout is handled by a HideKeyboardClickListener that is given this holder.
 */
package app.reminder.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.databinding.RepeatListItemBinding;


public final class ItemViewHolder extends ViewHolder {
    public final PreNotifySelectionListener item;
    public final Context context;
    public final RepeatListItemBinding binding;
    /**
     * Not set in the constructor; it stays 0 until other code assigns it.
     */
    public int position;

    public ItemViewHolder(RepeatListItemBinding repeatListItemBinding, PreNotifySelectionListener item2) {
        super(repeatListItemBinding.getRoot());
        this.item = item2;
        this.context = repeatListItemBinding.getRoot().getContext();
        this.binding = repeatListItemBinding;
        repeatListItemBinding.repeatItemLayout.setOnClickListener(new HideKeyboardClickListener(this));
    }
}
