/*
 * Key-value store that holds nothing: every lookup returns -1 and every put is ignored, for places
 * that need a store without keeping presets.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

public final class EmptyKeyValueStore implements KeyValueStore {
    @Override // com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.KeyValueStore
    public final int getIndexByKey(String str) {
        return -1;
    }

    @Override // com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.KeyValueStore
    public final void put(int i, String str) {
    }
}
