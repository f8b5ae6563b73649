/*
 * Array generator, as used by Stream.toArray: returns a new String array of the requested length,
 * so a size of 0 gives an empty array.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import java.util.function.IntFunction;

public final class IntStringFactory implements IntFunction {
    @Override // java.util.function.IntFunction
    public final Object apply(int size) {
        return new String[size];
    }
}
