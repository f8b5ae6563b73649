/*
 * Kotlin function that returns one of two fixed strings from the given Context, chosen by the flag
 * set at construction.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.content.Context;

import kotlin.jvm.functions.Function1;
public final class OptionLabelFunction implements Function1 {
    public final boolean flag;

    public OptionLabelFunction(boolean flag) {
        this.flag = flag;
    }

    @Override
    public Object invoke(Object obj) {
        return flag?((Context) obj).getString(2131953842):((Context) obj).getString(2131954011);
    }
}
