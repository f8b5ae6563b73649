/*
 * Span filter that keeps a character style only when it is neither a URLSpan nor a
 * DynamicDrawableSpan. Links and drawable-backed spans such as ImageSpan are therefore rejected.
 */
package com.samsung.android.app.reminder.ui.common.utils;

import android.text.style.CharacterStyle;
import android.text.style.DynamicDrawableSpan;
import android.text.style.URLSpan;

import kotlin.jvm.functions.Function1;
public final class PlainSpanFilter implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        CharacterStyle characterStyle = (CharacterStyle) obj;
        return Boolean.valueOf(!(characterStyle instanceof URLSpan) && !(characterStyle instanceof DynamicDrawableSpan));
    }
}
