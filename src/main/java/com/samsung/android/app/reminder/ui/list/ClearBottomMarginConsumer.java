/*
 * Consumer that sets a MarginLayoutParams' bottom margin to zero and leaves the other margins
 * unchanged.
 */
package com.samsung.android.app.reminder.ui.list;

import android.view.ViewGroup;

import java.util.function.Consumer;

public final class ClearBottomMarginConsumer implements Consumer {
    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        ((ViewGroup.MarginLayoutParams) obj).bottomMargin = 0;
    }
}
