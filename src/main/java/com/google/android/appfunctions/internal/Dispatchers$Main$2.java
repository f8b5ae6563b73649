package com.google.android.appfunctions.internal;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Creates the main-thread dispatcher the guest functions run on. */
final class Dispatchers$Main$2 extends Lambda implements Function0 {
    public static final Dispatchers$Main$2 INSTANCE = new Dispatchers$Main$2();

    Dispatchers$Main$2() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return kotlinx.coroutines.Dispatchers.getMain();
    }
}
