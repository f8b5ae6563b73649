/*
 * Forwards a click to the holder's left image by calling performClick, so that image's own click
 * listener runs as if it had been tapped.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.components;

import android.view.View;

public final class ClickDelegateListener implements View.OnClickListener {
    public final AttachedImageViewHolder holder;

    public ClickDelegateListener(AttachedImageViewHolder componentHolder) {
        this.holder = componentHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.holder.getLeftImage().performClick();
    }
}
