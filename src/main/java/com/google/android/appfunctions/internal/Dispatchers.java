/*
 * Offers two static dispatchers, main and worker, each created only on first access through kotlin
 * Lazy.
 */
package com.google.android.appfunctions.internal;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class Dispatchers {
    public static final Lazy mainDispatcher;
    public static final Lazy workerDispatcher;
    static {
        mainDispatcher = LazyKt.lazy(Dispatchers$Main$2.INSTANCE);
        workerDispatcher = LazyKt.lazy(Dispatchers$Worker$2.INSTANCE);
    }
}
