/*
 * Kotlin function that turns a Context into a plural string for a fixed count, letting the text be
 * built later once a Context is available.
 */
package com.samsung.android.app.reminder.ui.list;

import android.content.Context;
import android.content.res.Resources;

import kotlin.jvm.functions.Function1;
public final class QuantityStringFormatter implements Function1 {
    public final int count;

    public QuantityStringFormatter(int n) {
        this.count = n;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Resources resources = context.getResources();
        Object[] formatArgs = new Object[1];
        int i = this.count;
        formatArgs[0] = Integer.valueOf(i);
        // The count is used twice, to choose the plural form for the locale and as the single
        // format argument. For example, a count of 3 selects that locale's form for 3 and formats
        // 3 into it.
        return resources.getQuantityString((int) 2131820590, i, formatArgs);
    }
}
