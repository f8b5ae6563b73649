/*
 * Function that returns the editText field of a ReminderTextViewHolder; any other argument type
 * throws ClassCastException.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import java.util.function.Function;

public final class AutoCompleteTextGetter implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((ReminderTextViewHolder) obj).editText;
    }
}
