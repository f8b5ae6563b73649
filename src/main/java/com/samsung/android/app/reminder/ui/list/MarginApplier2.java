package com.samsung.android.app.reminder.ui.list;

import android.view.ViewGroup;

import java.util.function.Consumer;

/**
 * Consumer that sets the left and right margins of a MarginLayoutParams to one value. Top and
 * bottom margins are left alone.
 */
public final class MarginApplier2 implements Consumer {
    public final int margin;

    public MarginApplier2(int margin) {
        this.margin = margin;
    }

    @Override
    public final void accept(Object o) {
        // Any argument that is not a MarginLayoutParams fails this cast.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)o;
        params.leftMargin = this.margin;
        params.rightMargin = this.margin;
    }
}
