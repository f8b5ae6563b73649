/*
 * Adapts ListAdapter2.toReminder to java.util.function.Function so that a stream of ListItem
 * objects can be mapped to whatever that static converter returns for each item.
 */
package com.samsung.android.app.reminder.ui.list;

import com.samsung.android.app.reminder.model.type.ListItem;

import java.util.function.Function;

public final class AdapterKeyFunction implements Function {
    public final ListAdapter2 adapter;

    public AdapterKeyFunction(ListAdapter2 listAdapter) {
        this.adapter = listAdapter;
    }

    @Override
    public final Object apply(Object obj) {
        ListItem listItem = (ListItem) obj;
        // Calling getClass() on the adapter throws NullPointerException when it is null, so a
        // missing adapter fails here even though the conversion below is static.
        this.adapter.getClass();
        return ListAdapter2.toReminder(listItem);
    }
}
