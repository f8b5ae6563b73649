/*
 * Empty interface with no methods; it only types or tags whatever implements it.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

public interface CommonLocationState {
}
