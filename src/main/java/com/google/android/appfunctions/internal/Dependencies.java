/*
 * Holds one shared set of lazily built registries and aggregates, reached through Companion, whose
 * getInstance creates the volatile instance under a lock when it is still missing. Each Lazy runs
 * its initializer once, on first access. The two aggregate initializers receive this instance,
 * while the two registry initializers are shared singleton objects.
 */
package com.google.android.appfunctions.internal;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class Dependencies {
    public static final DependenciesCompanion Companion;
    public static volatile Dependencies instance;
    public final Lazy appFunctionInventoryRegistry =
            LazyKt.lazy(Dependencies$appFunctionInventoryRegistry$2.INSTANCE);
    public final Lazy appFunctionInvokerRegistry =
            LazyKt.lazy(Dependencies$appFunctionInvokerRegistry$2.INSTANCE);
    public final Lazy aggregateAppFunctionInventory =
            LazyKt.lazy(new Dependencies$aggregateAppFunctionInventory$2(this));
    public final Lazy aggregateAppFunctionInvoker =
            LazyKt.lazy(new Dependencies$aggregateAppFunctionInvoker$2(this));

    static {
        DependenciesCompanion dependenciesCompanion;
        dependenciesCompanion = new DependenciesCompanion();
        Companion = dependenciesCompanion;
    }
}
