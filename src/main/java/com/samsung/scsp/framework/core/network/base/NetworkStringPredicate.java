/*
 * Predicate that casts each argument to String and returns NetworkImpl.isValidString for that
 * string.
 */
package com.samsung.scsp.framework.core.network.base;

import java.util.function.Predicate;

public final class NetworkStringPredicate implements Predicate {
    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return NetworkImpl.isValidString((String) obj);
    }
}
