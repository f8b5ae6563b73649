/*
 * Returns true unless the ListItem's list type equals 17; non-ListItem input fails the cast.
 */
package app.reminder.sort;

import com.samsung.android.app.reminder.model.type.ListItem;

import java.util.function.Predicate;

public final class NotTypeSeventeenTest implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return ((ListItem) obj).getListType() != 17;
    }
}
