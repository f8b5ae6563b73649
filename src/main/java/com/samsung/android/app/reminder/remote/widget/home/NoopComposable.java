package com.samsung.android.app.reminder.remote.widget.home;

import androidx.compose.runtime.p_2;
import androidx.compose.runtime.y_2;

import functions.ComposableFunction;
import kotlin.Unit;

/**
 * Composable that draws nothing and only honours the skip protocol.
 */
public final class NoopComposable implements ComposableFunction {
    public static final NoopComposable INSTANCE = new NoopComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        // It calls T() only when the changed bits say unchanged and the composer can skip.
        if ((((Number) obj2).intValue() & 3) == 2) {
            y_2 composerImpl = (y_2) composer;
            if (composerImpl.C()) {
                composerImpl.T();
            }
        }
        return Unit.INSTANCE;
    }
}
