/*
 * Accepts a ListItem whose list type is 1 or 16. The second call runs only when the first check
 * fails.
 */
package app.reminder.sort;

import com.samsung.android.app.reminder.model.type.ListItem;

import java.util.function.Predicate;

public final class TypeOneOrSixteenCheck implements Predicate {
    @Override
    public final boolean test(Object obj) {
        ListItem listItem = (ListItem) obj;
        return listItem.getListType() == 1 || listItem.getListType() == 16;
    }
}
