/*
 * Pads a view with the same horizontal padding on both sides and the inset's top as top padding,
 * and keeps its existing bottom padding.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.graphics.Insets;
import android.view.View;

import java.util.function.Consumer;

public final class PaddingConsumer implements Consumer {
    public final int horizontalPadding;
    public final Insets insets;

    public PaddingConsumer(Insets insets, int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
        this.insets = insets;
    }

    @Override
    public final void accept(Object obj) {
        View view = (View) obj;
        int top = this.insets.top;
        int paddingBottom = view.getPaddingBottom();
        int horizontalPadding = this.horizontalPadding;
        // For example, a top inset of 48 and horizontal padding of 24 give padding 24, 48, 24 and
        // the old bottom.
        view.setPadding(horizontalPadding, top, horizontalPadding, paddingBottom);
    }
}
