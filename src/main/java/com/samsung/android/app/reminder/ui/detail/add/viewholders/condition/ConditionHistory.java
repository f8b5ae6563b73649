/*
 * Key-value store over the holder's adapter presets: lookups go through adapter.getPresetValue,
 * and writes land in adapter.presetMap with the key as map key and the index as value.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

public final class ConditionHistory implements KeyValueStore {
    public final BaseConditionViewHolder2 holder;

    public ConditionHistory(BaseConditionViewHolder2 baseConditionViewHolder2) {
        holder = baseConditionViewHolder2;
    }

    @Override // com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.KeyValueStore
    public final int getIndexByKey(String str) {
        // The holder's adapter is read on every call, not captured when the store is built.
        return holder.adapter.getPresetValue(str);
    }

    @Override // com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.KeyValueStore
    public final void put(int i, String str) {
        holder.adapter.presetMap.put(str, Integer.valueOf(i));
    }
}
