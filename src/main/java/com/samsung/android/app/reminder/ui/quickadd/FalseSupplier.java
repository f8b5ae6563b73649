/*
 * No-argument function that always returns Boolean.FALSE, regardless of any state.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import kotlin.jvm.functions.Function0;

public final class FalseSupplier implements Function0 {

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Boolean.FALSE;
    }
}
