/*
 * Sets a constraint layout's bottom padding to a margin dimension plus the system-bar bottom
 * inset, and keeps the left, top and right paddings as they are.
 */
package com.samsung.android.app.reminder.ui.list.search;

import android.graphics.Insets;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.reminder.R;

import java.util.function.Consumer;

public final class ContentPaddingConsumer implements Consumer<ConstraintLayout> {
    public final SearchListActivity activity;
    public final Insets insets;

    public ContentPaddingConsumer(SearchListActivity activity, Insets insets) {
        this.activity = activity;
        this.insets = insets;
    }

    @Override // java.util.function.Consumer
    public void accept(ConstraintLayout contentLayout) {
        // Example: a 40 px margin and a 48 px bottom inset give 88 px. The old bottom padding is
        // never read, so repeated inset passes produce 88 again rather than adding up.
        int basePadding = this.activity.getResources().getDimensionPixelSize(R.dimen.rui_floating_bottom_margin_bottom_no_voice);
        contentLayout.setPadding(contentLayout.getPaddingLeft(), contentLayout.getPaddingTop(), contentLayout.getPaddingRight(), basePadding + this.insets.bottom);
    }
}
