/*
 * Maps a Map.Entry to its key, cast to String; a key of another type throws ClassCastException.
 */
package com.samsung.scsp.framework.core.network.base;

import java.util.Map;
import java.util.function.Function;

public final class EntryKeyMapper implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return (String) ((Map.Entry) obj).getKey();
    }
}
