/*
 * Tests adapter positions rather than items: a position passes unless the row at that index has
 * list type 12, 13, 19 or 20.
 */
package com.samsung.android.app.reminder.ui.list;

import com.samsung.android.app.reminder.model.type.ListItem;

import java.util.function.IntPredicate;

public final class ListTypeExclusionFilter implements IntPredicate {
    public final ListAdapter2 adapter;

    public ListTypeExclusionFilter(ListAdapter2 listAdapter) {
        this.adapter = listAdapter;
    }

    @Override
    public final boolean test(int i) {
        // Looks up the adapter's items at index i on every call, so i must be a valid position in
        // the current item list.
        int listType = ((ListItem) this.adapter.items.get(i)).getListType();
        return listType != 20 && listType != 19 && listType != 13 && listType != 12;
    }
}
