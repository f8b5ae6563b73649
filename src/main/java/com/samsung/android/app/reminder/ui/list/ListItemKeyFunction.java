/*
 * Maps a ListItem through ListAdapter2.toReminder, reaching the adapter through the fragment's
 * field rather than holding the adapter directly as AdapterKeyFunction does.
 */
package com.samsung.android.app.reminder.ui.list;

import com.samsung.android.app.reminder.model.type.ListItem;

import java.util.function.Function;

public final class ListItemKeyFunction implements Function {
    public final ListFragment fragment;

    public ListItemKeyFunction(ListFragment listFragment) {
        this.fragment = listFragment;
    }

    @Override
    public final Object apply(Object obj) {
        ListItem listItem = (ListItem) obj;
        // Throws NullPointerException if the fragment's adapter field has not been set yet, even
        // though the conversion itself is static.
        this.fragment.adapter.getClass();
        return ListAdapter2.toReminder(listItem);
    }
}
