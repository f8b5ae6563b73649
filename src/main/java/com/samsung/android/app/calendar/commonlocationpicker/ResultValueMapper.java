package com.samsung.android.app.calendar.commonlocationpicker;

import java.util.function.Function;

/**
 * Maps a provider to its current value.
 */
public final class ResultValueMapper implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((LocationProvider) obj).current();
    }
}
