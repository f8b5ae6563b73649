package com.samsung.android.app.calendar.commonlocationpicker.location;

/**
 * Presenter side of the location contract; it declares no members.
 */
public interface LocationContract$Presenter {
}
