package com.samsung.android.app.reminder.remote.widget.home;

import functions.Callback2;
import kotlin.Unit;

/**
 * Click callback that does nothing and returns Unit.
 */
public final class EmptyAction implements Callback2 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
