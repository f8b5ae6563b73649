/*
 * Adapts AllDayParser.isPair to a raw Predicate; test casts its input to String[], so any other
 * type throws ClassCastException.
 */
package com.samsung.android.app.reminder.data.sync.graph.extension.parser;

import java.util.function.Predicate;

public final class AllDayValidPredicate implements Predicate {
    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return AllDayParser.isPair((String[]) obj);
    }
}
