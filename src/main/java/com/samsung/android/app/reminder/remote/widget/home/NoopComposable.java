/*
 * The same empty body as IdleComposable: it emits nothing and skips to the group end only when the
 * mask's low two bits are 2 and skipping is allowed. WidgetComposables wraps INSTANCE as
 * emptyLambda.
 */
package com.samsung.android.app.reminder.remote.widget.home;


import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class NoopComposable implements Function2 {
    public static final NoopComposable INSTANCE = new NoopComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
