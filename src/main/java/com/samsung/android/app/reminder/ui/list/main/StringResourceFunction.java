/*
 * Returns the title_delete_category string resolved from the Context it receives.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.content.Context;

import com.samsung.android.app.reminder.R;

public final class StringResourceFunction implements kotlin.jvm.functions.Function1 {
    @Override
    public final Object invoke(Object obj) {
        return ((Context) obj).getString(R.string.title_delete_category);
    }
}
