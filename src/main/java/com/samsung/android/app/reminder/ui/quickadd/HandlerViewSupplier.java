/*
 * No-argument function that returns the static maximum dragging height of QuickAddHandlerView on
 * each call.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import kotlin.jvm.functions.Function0;

public final class HandlerViewSupplier implements Function0 {

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return QuickAddHandlerView.getMaxDraggingHeight();
    }
}
