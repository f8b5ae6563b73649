package com.samsung.android.app.reminder.ui.quickadd;

import functions.Callback2;

/**
 * Supplies the handler view's maximum dragging height.
 */
public final class HandlerViewSupplier implements Callback2 {

    @Override // functions.Callback2
    public final Object invoke() {
        return QuickAddHandlerView.getMaxDraggingHeight();
    }
}
