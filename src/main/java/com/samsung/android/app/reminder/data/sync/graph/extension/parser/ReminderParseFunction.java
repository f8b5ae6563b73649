/*
 * Adapts ReminderParser.isKeyValuePair to a Kotlin Function1; invoke casts its input to String[]
 * and returns that result as an Object.
 */
package com.samsung.android.app.reminder.data.sync.graph.extension.parser;

import kotlin.jvm.functions.Function1;

public final class ReminderParseFunction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return ReminderParser.isKeyValuePair((String[]) obj);
    }
}
