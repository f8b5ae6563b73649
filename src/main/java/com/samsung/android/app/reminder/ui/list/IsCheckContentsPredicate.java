/*
 * Accepts contents of type 2, the same type that ContentsCheckToggleConsumer toggles and
 * TotalTextLengthPredicate sums.
 */
package com.samsung.android.app.reminder.ui.list;

import com.samsung.android.app.reminder.model.type.Contents;

import java.util.function.Predicate;

public final class IsCheckContentsPredicate implements Predicate {
    public IsCheckContentsPredicate() {
    }

    @Override
    public final boolean test(Object obj) {
        return ((Contents) obj).getContentsType() == 2;
    }
}
