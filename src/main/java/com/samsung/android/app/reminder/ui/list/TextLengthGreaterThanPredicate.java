/*
 * Accepts contents whose text is strictly longer than minLength.
 */
package com.samsung.android.app.reminder.ui.list;

import com.samsung.android.app.reminder.model.type.Contents;

import java.util.function.Predicate;

public final class TextLengthGreaterThanPredicate implements Predicate {
    public final int minLength;

    public TextLengthGreaterThanPredicate(int n) {
        this.minLength = n;
    }

    @Override
    public final boolean test(Object obj) {
        // Strictly greater: with minLength 0, any non-empty text passes and empty text fails.
        return ((Contents) obj).getText().length() > this.minLength;
    }
}
