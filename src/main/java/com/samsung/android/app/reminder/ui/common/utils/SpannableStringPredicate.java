package com.samsung.android.app.reminder.ui.common.utils;

import android.text.SpannableString;

import functions.ConnectionFunction;

public final class SpannableStringPredicate implements ConnectionFunction {
    @Override
    public final Object invoke(Object obj) {
        return Boolean.valueOf((CharSequence) obj instanceof SpannableString);
    }
}
