/*
 * Predicate over ListItem that accepts only items whose list type is 1; any other argument type
 * throws ClassCastException.
 */
package com.samsung.android.app.reminder.remote.widget;

import com.samsung.android.app.reminder.model.type.ListItem;

import java.util.function.Predicate;

public final class RegularItemFilter implements Predicate {
    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        ListItem it = (ListItem) obj;
        return it.getListType() == 1;
    }
}
