/*
 * Adapts WebCardParser.hasTwoFields to a raw Predicate; it passes only String[] inputs of exactly
 * two parts, a name and its value.
 */
package com.samsung.android.app.reminder.data.sync.graph.extension.parser;

import java.util.function.Predicate;

public final class WebCardValidPredicate implements Predicate {
    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return WebCardParser.hasTwoFields((String[]) obj);
    }
}
