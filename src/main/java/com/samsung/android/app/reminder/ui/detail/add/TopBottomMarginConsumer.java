/*
 * Sets a view's top margin to the app bar height dimension, and its bottom margin to the bottom
 * inset minus the FAB bottom margin dimension.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.graphics.Insets;
import android.view.ViewGroup;

import com.samsung.android.app.reminder.R;

import java.util.function.Consumer;

public final class TopBottomMarginConsumer implements Consumer {
    public final AddFragment fragment;
    public final Insets insets;

    public TopBottomMarginConsumer(AddFragment addFragment, Insets insets) {
        this.fragment = addFragment;
        this.insets = insets;
    }

    @Override
    public final void accept(Object obj) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) obj;
        AddFragment addFragment = this.fragment;
        marginLayoutParams.topMargin = addFragment.getResources().getDimensionPixelSize(R.dimen.app_bar_height_240);
        // The result can be negative; for example, a bottom inset of 20 px with a 56 px dimension
        // gives -36.
        marginLayoutParams.bottomMargin = this.insets.bottom - addFragment.getResources().getDimensionPixelSize(R.dimen.add_fab_margin_bottom);
    }
}
