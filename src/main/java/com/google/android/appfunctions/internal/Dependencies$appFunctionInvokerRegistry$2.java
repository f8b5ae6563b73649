package com.google.android.appfunctions.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the registry of the generated AppFunctionInvoker classes: those the app lists as services of
 * AppFunctionInvoker (META-INF/services), in the order listed.
 */
final class Dependencies$appFunctionInvokerRegistry$2 extends Lambda implements Function0 {
    public static final Dependencies$appFunctionInvokerRegistry$2 INSTANCE = new Dependencies$appFunctionInvokerRegistry$2();

    Dependencies$appFunctionInvokerRegistry$2() {
        super(0);
    }

    @Override
    public final Object invoke() {
        final List<Class<?>> classes = new ArrayList<>();
        for (AppFunctionInvoker implementation : ServiceLoader.load(AppFunctionInvoker.class, AppFunctionInvoker.class.getClassLoader())) {
            classes.add(implementation.getClass());
        }
        return new ClassRegistry<AppFunctionInvoker>() {
            @Override
            public List getClasses() {
                return classes;
            }
        };
    }
}
