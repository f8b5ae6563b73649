/*
 * True only for SpannableString instances; other CharSequence types, including
 * SpannableStringBuilder, and null give false.
 */
package com.samsung.android.app.reminder.ui.common.utils;

import android.text.SpannableString;

import kotlin.jvm.functions.Function1;
public final class SpannableStringPredicate implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return Boolean.valueOf((CharSequence) obj instanceof SpannableString);
    }
}
