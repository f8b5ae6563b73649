/*
 * Adapts AllDayParser.splitEntries to a raw Function; apply casts its input to String, so any
 * other type throws ClassCastException.
 */
package com.samsung.android.app.reminder.data.sync.graph.extension.parser;

import java.util.function.Function;

public final class AllDaySplitFunction implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return AllDayParser.splitEntries((String) obj);
    }
}
