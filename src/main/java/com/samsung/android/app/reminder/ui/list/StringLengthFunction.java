/*
 * Maps a String to its length in chars; null input throws NullPointerException.
 */
package com.samsung.android.app.reminder.ui.list;

import java.util.function.ToIntFunction;

public final class StringLengthFunction implements ToIntFunction {
    public StringLengthFunction() {
    }

    @Override
    public final int applyAsInt(Object obj) {
        return ((String) obj).length();
    }
}
