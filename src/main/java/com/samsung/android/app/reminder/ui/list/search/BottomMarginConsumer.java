/*
 * Sets the stored value as the bottomMargin field of the given MarginLayoutParams. The object
 * passed in must be MarginLayoutParams, and only that one field changes.
 */
package com.samsung.android.app.reminder.ui.list.search;

import android.net.Uri;
import android.view.ViewGroup;

import java.util.function.Consumer;

public final class BottomMarginConsumer implements Consumer {
    public final int bottomMargin;

    public BottomMarginConsumer(int i5) {
        this.bottomMargin = i5;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) obj;
        Uri uri = SearchListFragment.modelsUri;
        marginLayoutParams.bottomMargin = this.bottomMargin;
    }
}
