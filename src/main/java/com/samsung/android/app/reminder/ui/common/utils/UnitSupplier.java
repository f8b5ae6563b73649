/*
 * No-argument function that returns Unit and has no other effect.
 */
package com.samsung.android.app.reminder.ui.common.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitSupplier implements Function0 {

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
