/*
 * Builds a title for the given Context by formatting title_all_category_tablet with the stored
 * integer.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.content.Context;

import com.samsung.android.app.reminder.R;

public final class StringFormatFunction implements kotlin.jvm.functions.Function1 {
    /**
     * Used as the format argument of the string and not as a resource id, so 5 fills the
     * placeholder with 5.
     */
    public final int resId;

    public StringFormatFunction(int i) {
        this.resId = i;
    }

    @Override
    public final Object invoke(Object obj) {
        return ((Context) obj).getString(R.string.title_all_category_tablet, new Object[]{Integer.valueOf(this.resId)});
    }
}
