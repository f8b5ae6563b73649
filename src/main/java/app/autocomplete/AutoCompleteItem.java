/*
 * Defines an autocomplete entry whose view, title, type and extras come from subclasses, while the
 * base class orders entries by title, ignoring case.
 */
package app.autocomplete;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.app.reminder.ui.detail.add.viewholders.HolderWeakRef;
import com.samsung.android.libcalendar.libautocomplete.AutoCompleteItem$Type;

public abstract class AutoCompleteItem implements Comparable {
    public abstract void bindView(Context context, View view, String filter, Integer position, HolderWeakRef holderCache);

    public abstract View createView(Context context, ViewGroup parent);

    public abstract Bundle getExtras();

    public abstract String getTitle();

    public abstract AutoCompleteItem$Type getType();

    /**
     * Uses String.CASE_INSENSITIVE_ORDER, so "apple" sorts before "Banana". A null title on either
     * side throws NullPointerException.
     */
    public int compareTitle(AutoCompleteItem item) {
        String title = getTitle();
        String title2 = item.getTitle();
        return String.CASE_INSENSITIVE_ORDER.compare(title, title2);
    }

    @Override // java.lang.Comparable
    public int compareTo(Object o) {
        // The cast throws ClassCastException if the other object is not an AutoCompleteItem.
        return compareTitle((AutoCompleteItem) o);
    }
}
