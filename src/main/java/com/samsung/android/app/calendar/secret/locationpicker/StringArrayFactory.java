/*
 * Allocates a String array of the requested length, for use as a stream's toArray generator.
 */
package com.samsung.android.app.calendar.secret.locationpicker;

import java.util.function.IntFunction;

public final class StringArrayFactory implements IntFunction<String[]> {
    @Override
    public final String[] apply(int value) {
        return new String[value];
    }
}
