package com.samsung.android.app.reminder.data.sync.graph.api;

import java.util.Map;

import functions.ConnectionFunction;

/**
 * Adapts a map entry to a second extension request for a ConnectionFunction chain.
 */
public final class MapEntryFunction
        implements ConnectionFunction {
    @Override
    public final Object invoke(Object entry) {
        return GraphApiWithVolley.toSecondExtensionRequest((Map.Entry) entry);
    }
}
