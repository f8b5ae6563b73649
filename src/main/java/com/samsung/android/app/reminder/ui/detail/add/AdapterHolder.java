/*
 * Holds one AddListAdapter in a final field so other code can reach it through a single object.
 */
package com.samsung.android.app.reminder.ui.detail.add;

public final class AdapterHolder {
    public final AddListAdapter adapter;

    public AdapterHolder(AddListAdapter addListAdapter) {
        this.adapter = addListAdapter;
    }
}
