package com.samsung.android.app.reminder.ui.common.utils;

import android.text.style.CharacterStyle;
import android.text.style.DynamicDrawableSpan;
import android.text.style.URLSpan;

import functions.ConnectionFunction;

public final class PlainSpanFilter implements ConnectionFunction {
    @Override
    public final Object invoke(Object obj) {
        CharacterStyle characterStyle = (CharacterStyle) obj;
        return Boolean.valueOf(!(characterStyle instanceof URLSpan) && !(characterStyle instanceof DynamicDrawableSpan));
    }
}
