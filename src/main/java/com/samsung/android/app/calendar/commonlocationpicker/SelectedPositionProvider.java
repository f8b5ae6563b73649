/*
 * Supplies the currently selected position; MapTypeSpinnerAdapter unboxes the result, so it must
 * not be null.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

public interface SelectedPositionProvider {
    Integer getSelectedPosition();
}
