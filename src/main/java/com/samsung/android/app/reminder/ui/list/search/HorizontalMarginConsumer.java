/*
 * Gives constraint-layout params the same left and right margin, a value fixed when the consumer
 * is built.
 */
package com.samsung.android.app.reminder.ui.list.search;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.function.Consumer;

public final class HorizontalMarginConsumer implements Consumer<ConstraintLayout.LayoutParams> {
    public final int margin;

    public HorizontalMarginConsumer(int margin) {
        this.margin = margin;
    }

    @Override // java.util.function.Consumer
    public void accept(ConstraintLayout.LayoutParams layoutParams) {
        // Only the fields are written; on a view that is already laid out, the params must be
        // applied again before the new margins take effect.
        int margin = this.margin;
        layoutParams.rightMargin = margin;
        layoutParams.leftMargin = margin;
    }
}
