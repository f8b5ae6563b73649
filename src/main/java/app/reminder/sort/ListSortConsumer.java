/*
 * Sorts the list given at construction in place with each Comparator it accepts. The list is
 * stored by reference, so callers see the new order.
 */
package app.reminder.sort;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

public final class ListSortConsumer implements Consumer {
    public final List items;

    public ListSortConsumer(ArrayList arrayList) {
        this.items = arrayList;
    }

    @Override
    public final void accept(Object obj) {
        this.items.sort((Comparator) obj);
    }
}
