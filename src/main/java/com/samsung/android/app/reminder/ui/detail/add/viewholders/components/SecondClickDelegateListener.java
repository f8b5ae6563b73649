/*
 * Forwards a click to the holder's right image through performClick, so that image's click
 * listener handles it the same as a direct tap.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.components;

import android.view.View;

public final class SecondClickDelegateListener implements View.OnClickListener {
    public final AttachedImageViewHolder holder;

    public SecondClickDelegateListener(AttachedImageViewHolder componentHolder) {
        this.holder = componentHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.holder.getRightImage().performClick();
    }
}
