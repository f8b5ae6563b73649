/*
 * Accepts only ListItems whose list type is exactly 1; a null element throws NullPointerException.
 */
package app.reminder.sort;

import com.samsung.android.app.reminder.model.type.ListItem;

import java.util.function.Predicate;

public final class TypeOneFilter implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return ((ListItem) obj).getListType() == 1;
    }
}
