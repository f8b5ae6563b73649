/*
 * A no-argument callback that does nothing and returns Unit, usable as an inert action.
 */
package com.samsung.android.app.reminder.remote.widget.home;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class EmptyAction implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
