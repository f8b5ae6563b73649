/*
 * Predicate that is true for integers above zero; zero and negatives give false, and null fails on
 * unboxing.
 */
package com.samsung.android.app.reminder.ui.common.utils;

import kotlin.jvm.functions.Function1;
public final class PositiveIntPredicate implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return Boolean.valueOf(((Integer) obj).intValue() > 0);
    }
}
