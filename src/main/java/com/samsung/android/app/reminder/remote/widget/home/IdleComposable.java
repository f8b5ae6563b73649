/*
 * An empty composable body: it emits nothing. When the low two bits of the change mask are 2 and
 * the composer allows skipping, it calls skipToGroupEnd. WidgetComposables wraps INSTANCE as
 * idleLambda.
 */
package com.samsung.android.app.reminder.remote.widget.home;


import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class IdleComposable implements Function2 {
    public static final IdleComposable INSTANCE = new IdleComposable();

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
