/*
 * Marks a view holder according to its type. A CheckableItem is highlighted, an
 * AddPresetViewHolder is flagged as at its limit and refreshes its enabled state, and a
 * SwitchViewHolder is enabled. Other holders are left alone, and the first instanceof that matches
 * wins.
 */
package com.samsung.android.app.reminder.ui.list;

import app.list.category.CheckableItem;
import preset.AddPresetViewHolder;
import preset.SwitchViewHolder;

public final class SelectionConsumer implements androidx.core.util.Consumer {
    public SelectionConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = (androidx.recyclerview.widget.RecyclerView.ViewHolder) obj;
        if (holder instanceof CheckableItem) {
            ((CheckableItem) holder).setHighlighted(true);
        } else if (holder instanceof AddPresetViewHolder) {
            AddPresetViewHolder addPresetViewHolder = (AddPresetViewHolder) holder;
            // The flag must be set before the refresh below, because updateEnabledState is the
            // call that applies it.
            addPresetViewHolder.limitReached = true;
            // Without this call the view would keep its previous enabled state until its next
            // rebind.
            addPresetViewHolder.updateEnabledState();
        } else if (holder instanceof SwitchViewHolder) {
            ((SwitchViewHolder) holder).setEnabledState(true);
        }
    }
}
