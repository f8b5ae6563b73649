package com.samsung.android.app.reminder.data.sync.graph.extension.parser;

import re.l_2;

/**
 * Adapter that checks a token array with ReminderParser.isKeyValuePair.
 */
public final class ReminderParseFunction implements l_2 {
    @Override
    public final Object invoke(Object obj) {
        return ReminderParser.isKeyValuePair((String[]) obj);
    }
}
