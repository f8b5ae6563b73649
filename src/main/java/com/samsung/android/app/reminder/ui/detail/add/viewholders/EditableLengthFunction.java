/*
 * Maps an Editable to its current character count, boxed as an Integer. Any non-Editable input
 * throws ClassCastException.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import android.text.Editable;

import java.util.function.Function;

public final class EditableLengthFunction implements Function {
    @Override
    public final Object apply(Object obj) {
        return Integer.valueOf(((Editable) obj).length());
    }
}
