/*
 * Unboxes Integer elements for int-based streams. A null element or a non-Integer element throws.
 */
package com.samsung.android.app.reminder.base.utils;

import java.util.function.ToIntFunction;

public final class IntegerUnboxer implements ToIntFunction {
    @Override
    public final int applyAsInt(Object obj) {
        return (Integer) obj;
    }
}
