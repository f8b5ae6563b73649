/*
 * Holds one ListAdapter2 reference in a final field set only by the constructor.
 */
package com.samsung.android.app.reminder.ui.list;

public final class AdapterHolder {
    public final ListAdapter2 adapter;

    public AdapterHolder(ListAdapter2 listAdapter) {
        this.adapter = listAdapter;
    }
}
