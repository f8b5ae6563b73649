/*
 * Adapts AppCardParser.splitFields to a Kotlin Function1; invoke casts its input to String and
 * returns the parser's result unchanged.
 */
package com.samsung.android.app.reminder.data.sync.graph.extension.parser;

import kotlin.jvm.functions.Function1;

public final class AppCardParseFunction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return AppCardParser.splitFields((String) obj);
    }
}
