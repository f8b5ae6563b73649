/*
 * Kotlin function that returns one of two fixed strings from the given Context, chosen by the flag
 * set at construction.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.content.Context;

import kotlin.jvm.functions.Function1;
public final class ToggleLabelFunction implements Function1 {
    public final boolean flag;

    public ToggleLabelFunction(boolean flag) {
        this.flag = flag;
    }

    @Override
    public Object invoke(Object obj) {
        return flag?((Context) obj).getString(2131953955):((Context) obj).getString(2131953744);
    }
}
