package app.reminder.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.databinding.RepeatListItemBinding;

import com.fasterxml.jackson.databind.introspect.G_2;

public final class ItemViewHolder extends ViewHolder {
    public final G_2 item;
    public final Context context;
    public final RepeatListItemBinding binding;
    public int position;

    public ItemViewHolder(RepeatListItemBinding repeatListItemBinding, G_2 item2) {
        // The context comes from the same root view that is handed to the parent holder.
        super(repeatListItemBinding.d);
        this.item = item2;
        this.context = repeatListItemBinding.d.getContext();
        this.binding = repeatListItemBinding;
        // position is mutable and not set here, so it stays 0 until it is assigned.
        repeatListItemBinding.repeatItemLayout.setOnClickListener(new HideKeyboardClickListener(this));
    }
}
