package com.samsung.android.app.reminder.ui.detail.add.viewholders.components;

import android.view.View;

/**
 * Forwards a click to the holder's click target, so both views act the same.
 */
public final class ClickDelegateListener implements View.OnClickListener {
    public final ComponentHolder holder;

    public ClickDelegateListener(ComponentHolder componentHolder) {
        this.holder = componentHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.holder.clickTarget.performClick();
    }
}
