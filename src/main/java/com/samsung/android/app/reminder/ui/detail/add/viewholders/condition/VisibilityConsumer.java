/*
 * Sets a LinearLayout to VISIBLE or GONE from the flag given at construction; a null layout is
 * skipped.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.widget.LinearLayout;

import java.util.function.Consumer;

public final class VisibilityConsumer implements Consumer {
    public final boolean visible;

    public VisibilityConsumer(boolean visible) {
        this.visible = visible;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int i;
        LinearLayout linearLayout = (LinearLayout) obj;
        if (linearLayout != null) {
            if (this.visible) {
                // 0 and 8 are View.VISIBLE and View.GONE, so a hidden layout takes no space
                // instead of leaving a blank gap.
                i = 0;
            } else {
                i = 8;
            }
            linearLayout.setVisibility(i);
        }
    }
}
