/*
 * Adapts WebCardParser.splitFields to a raw Function; apply casts its input to String and splits
 * it at the |' marker.
 */
package com.samsung.android.app.reminder.data.sync.graph.extension.parser;

import java.util.function.Function;

public final class WebCardSplitFunction implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return WebCardParser.splitFields((String) obj);
    }
}
