/*
 * Immutable holder for a single QuickAddHandlerView reference, with no behavior.
 */
package com.samsung.android.app.reminder.ui.quickadd;

public final class HandlerViewHolder {

    public final QuickAddHandlerView handlerView;

    public HandlerViewHolder(QuickAddHandlerView quickAddHandlerView) {
        this.handlerView = quickAddHandlerView;
    }
}
