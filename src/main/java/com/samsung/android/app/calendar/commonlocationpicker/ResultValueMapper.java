package com.samsung.android.app.calendar.commonlocationpicker;

import androidx.appcompat.widget.SearchView;

import java.util.Optional;
import java.util.function.Function;

/**
 * Maps a provider to its current value: the picker activity's search view.
 */
public final class ResultValueMapper implements Function<LocationProvider, Optional<SearchView>> {
    @Override // java.util.function.Function
    public final Optional<SearchView> apply(LocationProvider obj) {
        return obj.current();
    }
}
