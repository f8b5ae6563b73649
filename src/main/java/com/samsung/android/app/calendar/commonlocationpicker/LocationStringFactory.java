/*
 * Array generator for toArray calls: each call builds a fresh String array with exactly the
 * requested number of slots.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import java.util.function.IntFunction;

public final class LocationStringFactory implements IntFunction {
    @Override // java.util.function.IntFunction
    public final Object apply(int size) {
        return new String[size];
    }
}
