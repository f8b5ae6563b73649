/*
 * Tests a list of contents by the total text length of its check items only.
 */
package com.samsung.android.app.reminder.ui.list;

import java.util.List;
import java.util.function.Predicate;

public final class TotalTextLengthPredicate implements Predicate {
    public final int minTotalLength;

    public TotalTextLengthPredicate(int n) {
        this.minTotalLength = n;
    }

    @Override
    public final boolean test(Object obj) {
        // Filters to type 2 contents, takes their text and sums the lengths. For example, check
        // items "ab" and "cde" plus one other item give 5, which passes when the minimum is 4 and
        // fails when it is 5. An empty list sums to 0.
        int sum = ((List) obj).stream().filter(new IsCheckContentsPredicate()).map(new ContentsTextFunction()).mapToInt(new StringLengthFunction()).sum();
        return sum > this.minTotalLength;
    }
}
