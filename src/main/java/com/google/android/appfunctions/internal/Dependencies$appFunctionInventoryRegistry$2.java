package com.google.android.appfunctions.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the registry of the generated AppFunctionInventory classes: those the app lists as services of
 * AppFunctionInventory (META-INF/services), in the order listed.
 */
final class Dependencies$appFunctionInventoryRegistry$2 extends Lambda implements Function0 {
    public static final Dependencies$appFunctionInventoryRegistry$2 INSTANCE = new Dependencies$appFunctionInventoryRegistry$2();

    Dependencies$appFunctionInventoryRegistry$2() {
        super(0);
    }

    @Override
    public final Object invoke() {
        final List<Class<?>> classes = new ArrayList<>();
        for (AppFunctionInventory implementation : ServiceLoader.load(AppFunctionInventory.class, AppFunctionInventory.class.getClassLoader())) {
            classes.add(implementation.getClass());
        }
        return new ClassRegistry<AppFunctionInventory>() {
            @Override
            public List getClasses() {
                return classes;
            }
        };
    }
}
