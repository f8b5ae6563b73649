/*
 * Sets the end margin of the given MarginLayoutParams to 4 dp converted to pixels; any other
 * layout params type fails the cast.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import app.log2.DisplayUtils;

import android.view.ViewGroup;

import java.util.function.Consumer;

public final class MarginEndFourConsumer implements Consumer {
    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        ((ViewGroup.MarginLayoutParams) obj).setMarginEnd(DisplayUtils.dpToPx(4));
    }
}
