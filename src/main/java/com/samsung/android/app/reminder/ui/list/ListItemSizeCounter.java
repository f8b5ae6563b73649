/*
 * Counts how many reminders each list row holds, so that summing over a list gives the total
 * reminder count.
 */
package com.samsung.android.app.reminder.ui.list;

import com.samsung.android.app.reminder.model.type.CallbackReminder;
import com.samsung.android.app.reminder.model.type.ListItem;

import java.util.function.ToIntFunction;

public final class ListItemSizeCounter implements ToIntFunction {
    public ListItemSizeCounter() {
    }

    @Override
    public final int applyAsInt(Object obj) {
        ListItem listItem = (ListItem) obj;
        if (listItem.getListType() == 1) {
            return 1;
        }
        if (listItem.getListType() == 16) {
            // A type 16 row reports its own size. For example, one type 1 row plus one type 16 row
            // of size 3 sums to 4, and rows of any other type add 0.
            return ((CallbackReminder) listItem).getSize();
        }
        return 0;
    }
}
