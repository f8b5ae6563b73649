/*
 * Holds autocomplete items in a list beside a map, with typed access by position.
 */
package app.autocomplete;

import androidx.collection.ArrayMap;

import java.util.ArrayList;

public final class AutoCompleteItemList {
    public final ArrayMap cache = new ArrayMap(0);
    public final ArrayList items = new ArrayList();

    public final AutoCompleteItem getItem(int index) {
        // An index outside 0..size-1 throws IndexOutOfBoundsException.
        return (AutoCompleteItem) this.items.get(index);
    }
}
