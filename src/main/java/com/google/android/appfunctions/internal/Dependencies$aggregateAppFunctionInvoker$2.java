package com.google.android.appfunctions.internal;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Creates one instance of each class in the holder's AppFunctionInvoker registry and aggregates them. */
final class Dependencies$aggregateAppFunctionInvoker$2 extends Lambda implements Function0 {
    private final Dependencies this$0;

    Dependencies$aggregateAppFunctionInvoker$2(Dependencies dependencies) {
        super(0);
        this.this$0 = dependencies;
    }

    @Override
    public final Object invoke() {
        ClassRegistry registry = (ClassRegistry) this$0.appFunctionInvokerRegistry.getValue();
        List<AppFunctionInvoker> instances = new ArrayList<>();
        for (Object type : registry.getClasses()) {
            try {
                instances.add((AppFunctionInvoker) ((Class<?>) type).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Unable to create " + type, e);
            }
        }
        return new AggregateAppFunctionInvoker(instances);
    }
}
