/*
 * Copies touches on the overlay to the primary button's pressed state: pressed on ACTION_DOWN and
 * released on any other action. Returning false leaves the event unconsumed, so the overlay's
 * click handling still runs.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import android.view.MotionEvent;
import android.view.View;

public final class OverlayTouchListener implements View.OnTouchListener {
    public final AddTipCardViewHolder holder;

    public OverlayTouchListener(AddTipCardViewHolder addTipCardViewHolder) {
        this.holder = addTipCardViewHolder;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.holder.primaryButton.setPressed(motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN);
        return false;
    }
}
