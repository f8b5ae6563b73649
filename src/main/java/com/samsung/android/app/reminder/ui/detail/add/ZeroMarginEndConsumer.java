/*
 * Sets the end margin of the given MarginLayoutParams to 0 dp converted to pixels, which clears an
 * end margin set earlier, such as the one from MarginEndFourConsumer.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import app.log2.DisplayUtils;

import android.view.ViewGroup;

import java.util.function.Consumer;

public final class ZeroMarginEndConsumer implements Consumer {
    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        ((ViewGroup.MarginLayoutParams) obj).setMarginEnd(DisplayUtils.dpToPx(0));
    }
}
