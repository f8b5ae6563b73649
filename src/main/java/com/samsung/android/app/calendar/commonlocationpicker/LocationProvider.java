/*
 * A contract for a source that reports its current value as an Optional and can be reset.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import java.util.Optional;

public interface LocationProvider {
    Optional current();

    void reset();
}
