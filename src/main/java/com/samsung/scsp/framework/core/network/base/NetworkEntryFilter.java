/*
 * Predicate that casts each argument to Map.Entry and returns what NetworkImpl.isValidEntry says
 * about it.
 */
package com.samsung.scsp.framework.core.network.base;

import java.util.Map;
import java.util.function.Predicate;

public final class NetworkEntryFilter implements Predicate {
    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return NetworkImpl.isValidEntry((Map.Entry) obj);
    }
}
