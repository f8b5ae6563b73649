/*
 * An empty interface that declares no members, so implementing it adds only the type.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

public interface PickerMarker {
}
