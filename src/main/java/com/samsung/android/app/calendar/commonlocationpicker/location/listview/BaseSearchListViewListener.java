/*
 * Declares a single no-argument callback, onScrolled, that implementers provide.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.listview;

public interface BaseSearchListViewListener {
    void onScrolled();
}
