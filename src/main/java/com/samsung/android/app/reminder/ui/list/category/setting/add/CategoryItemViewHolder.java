/*
 * Recycler view holder for one icon item. It keeps the owning icon adapter, the item's view
 * binding and a listener object, and uses the binding's root as its item view.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.MapHolder;
import app.databinding.IconItemBinding;

public final class CategoryItemViewHolder extends RecyclerView.ViewHolder {
    public final CategoryIconAdapter adapter;
    public final IconItemBinding binding;
    public final MapHolder listener;

    public CategoryItemViewHolder(CategoryIconAdapter adapter, IconItemBinding binding, MapHolder listener) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
        this.listener = listener;
    }
}
