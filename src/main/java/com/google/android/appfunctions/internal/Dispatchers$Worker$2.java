package com.google.android.appfunctions.internal;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Creates the worker dispatcher requests are handled on. */
final class Dispatchers$Worker$2 extends Lambda implements Function0 {
    public static final Dispatchers$Worker$2 INSTANCE = new Dispatchers$Worker$2();

    Dispatchers$Worker$2() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return kotlinx.coroutines.Dispatchers.getDefault();
    }
}
