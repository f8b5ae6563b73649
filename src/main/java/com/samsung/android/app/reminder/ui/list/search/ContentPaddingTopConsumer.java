/*
 * Replaces a view's top padding with the system-bar top inset and keeps the other three paddings;
 * the value is set, not added, so repeated calls do not stack.
 */
package com.samsung.android.app.reminder.ui.list.search;

import android.graphics.Insets;
import android.view.View;

import java.util.function.Consumer;

public final class ContentPaddingTopConsumer implements Consumer<View> {
    public final Insets insets;

    public ContentPaddingTopConsumer(Insets insets) {
        this.insets = insets;
    }

    @Override // java.util.function.Consumer
    public void accept(View view) {
        view.setPadding(view.getPaddingLeft(), this.insets.top, view.getPaddingRight(), view.getPaddingBottom());
    }
}
