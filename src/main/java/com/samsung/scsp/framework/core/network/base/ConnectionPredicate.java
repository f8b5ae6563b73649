/*
 * Adapts NetworkImpl.isConnectionValid into a Predicate; each tested object is cast to
 * HttpURLConnection, so other types throw ClassCastException.
 */
package com.samsung.scsp.framework.core.network.base;

import java.net.HttpURLConnection;
import java.util.function.Predicate;

public final class ConnectionPredicate implements Predicate {
    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return NetworkImpl.isConnectionValid((HttpURLConnection) obj);
    }
}
