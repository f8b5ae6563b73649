package com.samsung.android.app.reminder.remote.widget.home;

/**
 * Shared singleton composable lambdas. The boolean false marks them as not tracked.
 */
public abstract class WidgetComposables {
    /**
     * Each key is fixed so that the lambda's identity stays stable across recompositions.
     */
    public static final androidx.compose.runtime.internal.f idleLambda = new androidx.compose.runtime.internal.f(IdleComposable.INSTANCE, 1352864910, false);
    public static final androidx.compose.runtime.internal.f emptyLambda = new androidx.compose.runtime.internal.f(NoopComposable.INSTANCE, -274267299, false);
    public static final androidx.compose.runtime.internal.f dividerLambda = new androidx.compose.runtime.internal.f(DividerComposable.INSTANCE, 1534317563, false);
}
