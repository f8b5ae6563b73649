/*
 * Holds three shared composable lambdas, each built once when the class initialises. Each wraps
 * the stateless INSTANCE of IdleComposable, NoopComposable or DividerComposable under a fixed key
 * with tracking off. DividerComposable reads emptyLambda from here as its Box content.
 */
package com.samsung.android.app.reminder.remote.widget.home;

public abstract class WidgetComposables {
    public static final androidx.compose.runtime.internal.ComposableLambda idleLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1352864910, false, IdleComposable.INSTANCE);
    public static final androidx.compose.runtime.internal.ComposableLambda emptyLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-274267299, false, NoopComposable.INSTANCE);
    public static final androidx.compose.runtime.internal.ComposableLambda dividerLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1534317563, false, DividerComposable.INSTANCE);
}
