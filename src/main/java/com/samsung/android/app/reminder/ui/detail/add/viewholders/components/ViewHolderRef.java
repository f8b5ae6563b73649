package com.samsung.android.app.reminder.ui.detail.add.viewholders.components;

/**
 * Holds a reference back to the owning component holder.
 */
public final class ViewHolderRef {
    public final ComponentHolder owner;

    public ViewHolderRef(ComponentHolder componentHolder) {
        this.owner = componentHolder;
    }
}
