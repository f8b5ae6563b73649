/*
 * Adapts SuggestionListBuilder.addSingleItem to a Consumer so it can run once per element. The
 * target list and the selected flag are fixed when the object is built, and each accepted
 * ListItemData is passed along with them.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import com.samsung.android.app.calendar.commonlocationpicker.location.listview.ListItemData;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class ListItemFilterConsumer implements Consumer {
    public final boolean selected;
    public final ArrayList items;

    public ListItemFilterConsumer(ArrayList items, boolean selected) {
        this.selected = selected;
        this.items = items;
    }

    @Override
    public void accept(Object obj) {
        ArrayList items = this.items;
        ListItemData item = (ListItemData) obj;
        SuggestionListBuilder.addSingleItem(selected, items, item);
    }
}
