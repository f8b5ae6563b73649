package com.samsung.android.app.reminder.remote.widget.home;

import androidx.compose.runtime.p_2;
import androidx.compose.runtime.y_2;

import functions.ComposableFunction;
import kotlin.Unit;

/**
 * Empty composable body kept as a separate instance. It follows the same skip check as
 * NoopComposable.
 */
public final class IdleComposable implements ComposableFunction {
    public static final IdleComposable INSTANCE = new IdleComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        if ((((Number) obj2).intValue() & 3) == 2) {
            y_2 composerImpl = (y_2) composer;
            if (composerImpl.C()) {
                composerImpl.T();
            }
        }
        return Unit.INSTANCE;
    }
}
