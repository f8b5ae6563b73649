/*
 * Reads a dimension resource through a view's context as a pixel offset, truncated to an int.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import android.view.View;

public abstract class ViewDimensions {

    public static int getPixelOffset(View view, int resId) {
        return view.getContext().getResources().getDimensionPixelOffset(resId);
    }
}
