/*
 * Spinner that reports its current selection through SelectedPositionProvider, so callers can read
 * the chosen index without depending on the spinner type.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.spinner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

import com.samsung.android.app.calendar.commonlocationpicker.SelectedPositionProvider;

public class MapTypeSpinner extends AppCompatSpinner implements SelectedPositionProvider {

    public MapTypeSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Integer getSelectedPosition() {
        // Boxes the AdapterView position, which is -1 (INVALID_POSITION) when nothing is selected,
        // so the result is never null.
        return getSelectedItemPosition();
    }

    public MapTypeSpinner(Context context) {
        super(context, null);
    }

    public MapTypeSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
