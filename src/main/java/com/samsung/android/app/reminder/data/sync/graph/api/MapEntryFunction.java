package com.samsung.android.app.reminder.data.sync.graph.api;

import java.util.Map;

import kotlin.jvm.functions.Function1;
/**
 * Adapts a map entry to a second extension request for a Function1 chain.
 */
public final class MapEntryFunction
        implements Function1 {
    @Override
    public final Object invoke(Object entry) {
        return GraphApiWithVolley.toSecondExtensionRequest((Map.Entry) entry);
    }
}
