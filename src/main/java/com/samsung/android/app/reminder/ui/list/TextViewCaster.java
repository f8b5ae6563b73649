/*
 * Function that casts its argument to TextView and throws ClassCastException for any other type. A
 * null argument passes through as null.
 */
package com.samsung.android.app.reminder.ui.list;

import android.widget.TextView;

import java.util.function.Function;

public final class TextViewCaster implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return (TextView) TextView.class.cast(obj);
    }
}
