package com.samsung.android.app.calendar.commonlocationpicker;

public interface MapCallbackMarker {
}
