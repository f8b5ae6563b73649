/*
 * Casts each argument to GroupInfo for Kotlin callers; a non-null argument of any other type
 * throws ClassCastException when invoked.
 */
package com.samsung.android.app.reminder.ui.list.category.select;

import app.group.GroupInfo;

import kotlin.jvm.functions.Function1;
public final class CastToCategoryFunction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return (GroupInfo) obj;
    }
}
