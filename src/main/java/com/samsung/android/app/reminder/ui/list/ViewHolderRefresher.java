/*
 * Consumer that resets a recycler view holder's interactive state by type. CheckableItem holders
 * become selectable. AddPresetViewHolder holders clear limitReached and recompute their enabled
 * state. SwitchViewHolder holders get setEnabledState(false), and other holders are untouched.
 */
package com.samsung.android.app.reminder.ui.list;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import app.list.category.CheckableItem;

import preset.AddPresetViewHolder;
import preset.SwitchViewHolder;

public final class ViewHolderRefresher implements Consumer {
    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) obj;
        // CheckableItem is tested first, so a holder that is also one of the other types only gets
        // setSelectable.
        if (holder instanceof CheckableItem) {
            ((CheckableItem) holder).setSelectable(true);
            return;
        }
        if (holder instanceof AddPresetViewHolder) {
            AddPresetViewHolder addPresetViewHolder = (AddPresetViewHolder) holder;
            addPresetViewHolder.limitReached = false;
            addPresetViewHolder.updateEnabledState();
        } else if (holder instanceof SwitchViewHolder) {
            ((SwitchViewHolder) holder).setEnabledState(false);
        }
    }
}
