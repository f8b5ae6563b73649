/*
 * Maps int indexes to string keys, and keys back to their index.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

public interface KeyValueStore {
    void put(int i, String flag);
    int getIndexByKey(String key);
}
