package com.samsung.android.app.reminder.ui.common.utils;

import kotlin.Unit;
import functions.Callback2;

/**
 * No-op supplier that always returns Unit.
 */
public final class UnitSupplier implements Callback2 {

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
