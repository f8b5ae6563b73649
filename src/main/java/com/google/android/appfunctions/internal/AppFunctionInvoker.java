/*
 * Contract for listing supported functions and invoking one, with an Object result and trailing
 * Continuation in Kotlin coroutine calling form.
 */
package com.google.android.appfunctions.internal;

import java.util.Map;
import java.util.Set;

import kotlin.coroutines.Continuation;

public interface AppFunctionInvoker {
    Set getSupportedFunctions();

    Object invoke(AppFunctionInvocationContext alarmIntentFactory, String string, Map map,
            Continuation continuation);
}
