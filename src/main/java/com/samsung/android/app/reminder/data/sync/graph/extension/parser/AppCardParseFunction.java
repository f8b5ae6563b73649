package com.samsung.android.app.reminder.data.sync.graph.extension.parser;

import re.l_2;

/**
 * Adapter that splits one app card entry via AppCardParser.splitFields.
 */
public final class AppCardParseFunction implements l_2 {
    @Override
    public final Object invoke(Object obj) {
        return AppCardParser.splitFields((String) obj);
    }
}
