/*
 * A function that takes a Context and returns the select-place prompt string from its resources.
 * Any other argument type fails the cast.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import com.samsung.android.app.reminder.R;

public final class StringResolver implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ((Context) obj).getString(R.string.rmd_select_place_to_make_my_place);
    }
}
