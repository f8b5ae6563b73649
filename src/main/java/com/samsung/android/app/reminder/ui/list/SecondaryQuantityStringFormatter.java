/*
 * Same as QuantityStringFormatter but reads a different plural resource; the count picks the
 * plural form and is the one format argument.
 */
package com.samsung.android.app.reminder.ui.list;

import android.content.Context;
import android.content.res.Resources;

import kotlin.jvm.functions.Function1;
public final class SecondaryQuantityStringFormatter implements Function1 {
    public final int count;

    public SecondaryQuantityStringFormatter(int n) {
        this.count = n;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Resources resources = context.getResources();
        Object[] formatArgs = new Object[1];
        int i = this.count;
        formatArgs[0] = Integer.valueOf(i);
        return resources.getQuantityString((int) 2131820591, i, formatArgs);
    }
}
