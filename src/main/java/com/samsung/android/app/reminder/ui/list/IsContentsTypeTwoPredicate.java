/*
 * Predicate on contents objects that passes only those whose contents type equals 2.
 */
package com.samsung.android.app.reminder.ui.list;

import com.samsung.android.app.reminder.model.type.Contents;

import java.util.function.Predicate;

public final class IsContentsTypeTwoPredicate implements Predicate {
    public IsContentsTypeTwoPredicate() {
    }

    @Override
    public boolean test(Object obj) {
        return ((Contents) obj).getContentsType() == 2;
    }
}
