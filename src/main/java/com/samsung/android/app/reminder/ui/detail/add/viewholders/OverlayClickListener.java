/*
 * Forwards each click on the tip overlay to the tip card's primary button with performClick, so
 * the button's own click handling runs.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import android.view.View;

public final class OverlayClickListener implements View.OnClickListener {
    public final AddTipCardViewHolder holder;

    public OverlayClickListener(AddTipCardViewHolder addTipCardViewHolder) {
        this.holder = addTipCardViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.holder.primaryButton.performClick();
    }
}
