/*
 * Reports a touch on a search view and returns a Boolean result.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location;

public interface IFragmentControl {
    Boolean onTouchSearchView();
}
