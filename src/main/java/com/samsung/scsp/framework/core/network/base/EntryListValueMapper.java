/*
 * Maps a Map.Entry to its value, cast to List; a value of any other type throws
 * ClassCastException.
 */
package com.samsung.scsp.framework.core.network.base;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class EntryListValueMapper implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return (List) ((Map.Entry) obj).getValue();
    }
}
