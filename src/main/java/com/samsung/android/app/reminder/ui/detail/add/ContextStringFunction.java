/*
 * Kotlin function that maps its argument, which must be a Context, to one fixed string resource.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.content.Context;

public final class ContextStringFunction implements kotlin.jvm.functions.Function1 {
    @Override
    public Object invoke(Object item) {
        Context context = (Context) item;
        return context.getString(2131951672);
    }
}
