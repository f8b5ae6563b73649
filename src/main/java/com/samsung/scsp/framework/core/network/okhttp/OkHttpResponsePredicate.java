/*
 * Predicate that casts each argument to okhttp3.Call and returns OkHttpNetworkImpl.acceptAll for
 * that call.
 */
package com.samsung.scsp.framework.core.network.okhttp;

import java.util.function.Predicate;

public final class OkHttpResponsePredicate implements Predicate {
    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return OkHttpNetworkImpl.acceptAll((okhttp3.Call) obj);
    }
}
